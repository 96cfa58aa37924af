/*
 * Plays the user's chosen feedback from two stored switches: a 500 ms vibration, on by default,
 * and an AlertPlayer sound, off by default. vibrateOnly checks only the vibration switch.
 */
package com.mirotro.app_android.opendoor;

import android.content.Context;
import android.os.Vibrator;

import com.mirotro.app_android.util.SpUtil;

public class OpenDoorFeedback {
    public static void feedback(Context context) {
        boolean vibrate = (Boolean) SpUtil.get(context, "switchVibrate", true);
        if (vibrate) { // 开启了振动
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // vibrate takes milliseconds, so this is half a second.
            vibrator.vibrate(500);

        }

        boolean sound = (Boolean) SpUtil.get(context, "switchSound", false);
        if (sound) { // 开启了声音
            AlertPlayer player = AlertPlayer.getInstance();
            player.play();
        }
    }

/**
 * 只振动，不播放声音。
 */
    public static void vibrateOnly(Context context) {
        boolean vibrate = (Boolean) SpUtil.get(context, "switchVibrate", true);
        if (vibrate) { // 开启了振动
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);

        }
    }
}
