/*
 * Timer task, reached through a CalledActivity.CallObserver, that sends a short "Hello" message
 * over the activity's WebRTC data channel each time it fires.
 */
package com.mirotro.app_android.video;

import java.nio.ByteBuffer;
import java.util.TimerTask;

import org.webrtc.DataChannel;

class CalledSignalTimerTask extends TimerTask {
    final CalledActivity.CallObserver observer;

    CalledSignalTimerTask(CalledActivity.CallObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        // Until the data channel exists, runs send nothing instead of failing.
        if (observer.activity.dataChannel != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap("Hello".getBytes());
            // The false flag marks the buffer as text, not binary.
            DataChannel.Buffer buf=new DataChannel.Buffer(byteBuffer,false);
            observer.activity.dataChannel.send(buf);
        }
    }
}
