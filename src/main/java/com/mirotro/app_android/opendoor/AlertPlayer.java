/*
 * Plays the bundled alert sound through one shared instance. play builds and prepares a
 * MediaPlayer from the raw resource on first use. stop releases it and clears the field, so the
 * next play builds a fresh one.
 */
package com.mirotro.app_android.opendoor;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;

import java.io.IOException;

public class AlertPlayer {
private MediaPlayer mediaPlayer;
private boolean playing = false;
private static AlertPlayer instance;

public static AlertPlayer getInstance() {
	    if (instance == null) {
	        instance = new AlertPlayer();
    }
    return instance;
}

public void play() {
    if (mediaPlayer == null) {
        mediaPlayer = new MediaPlayer();

        Context context = BaseApplication.getAppContext();
        String beepsoundpath = "android.resource://" + context.getPackageName() + "/" + R.raw.alert;
        Uri uri = Uri.parse(beepsoundpath);
        try {
            mediaPlayer.setDataSource(BaseApplication.getAppContext(), uri);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mediaPlayer.setOnCompletionListener(new AlertCompletionListener(this));
    }

    playing = true;

    // A call made while the sound is already playing leaves it running instead of restarting it.
    if (!mediaPlayer.isPlaying()) {
        mediaPlayer.start();
    }
}

public void stop() {
    if (mediaPlayer != null) {
        mediaPlayer.stop();
        // The completion listener also calls stop, so after each full playback the player is
        // released and play rebuilds it.
        mediaPlayer.release();
        mediaPlayer = null;
    }

    playing = false;
}
}
