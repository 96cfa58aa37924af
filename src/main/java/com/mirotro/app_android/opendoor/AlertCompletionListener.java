/*
 * Stops the owning AlertPlayer once its MediaPlayer finishes, so the media player is released
 * after every completed playback.
 */
package com.mirotro.app_android.opendoor;

import android.media.MediaPlayer;

class AlertCompletionListener implements MediaPlayer.OnCompletionListener
{
    final AlertPlayer player;

    AlertCompletionListener(AlertPlayer alertPlayer) {
        player = alertPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer player)
    {
        this.player.stop();
    }
}
