/*
 * Switches the audio system to communication mode for a call and restores the earlier mode and
 * speaker state afterwards. The saved state lives in the instance, so init and release must be
 * called on the same object.
 */
package com.mirotro.app_android.util;

import android.content.Context;
import android.media.AudioManager;

import com.mirotro.app_android.base.BaseApplication;

/**
 * 视频通话音频：通话期间切到通信模式，结束时恢复原来的模式和扬声器状态
 */
public class CallAudioManager {
    private AudioManager audioManager;
    /**
     * True between the first init and release; it keeps a repeated init from overwriting the saved
     * state.
     */
    private boolean initialized;
    private int savedMode;
    private boolean savedSpeakerOn;

    /** May run more than once; the state before the first call is what release restores. */
    public void init() {
        audioManager = (AudioManager) BaseApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (!initialized) {
            savedMode = audioManager.getMode();
            savedSpeakerOn = audioManager.isSpeakerphoneOn();
            initialized = true;
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * Does nothing before init, since audioManager is still null.
     */
    public void setSpeakerOn(boolean on) {
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
    }

    public void release() {
        if (audioManager != null && initialized) {
            audioManager.setSpeakerphoneOn(savedSpeakerOn);
            audioManager.setMode(savedMode);
            // Cleared so the next init saves the state again.
            initialized = false;
        }
    }
}
