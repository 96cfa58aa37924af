/*
 * Stops the owning BeepPlayer when its MediaPlayer reaches the end, which releases that media
 * player after each beep.
 */
package com.mirotro.app_android.opendoor;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final BeepPlayer player;

    BeepCompletionListener(BeepPlayer beepPlayer) {
        player = beepPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        this.player.stop();
    }
}
