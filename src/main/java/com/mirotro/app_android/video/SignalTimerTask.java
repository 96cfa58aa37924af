/*
 * Timer task, reached through a CallActivity.PeerObserver, that sends a short "Hello" message over
 * the activity's WebRTC data channel each time it fires.
 */
package com.mirotro.app_android.video;

import java.nio.ByteBuffer;
import java.util.TimerTask;

import org.webrtc.DataChannel;

class SignalTimerTask extends TimerTask {

    final CallActivity.PeerObserver peerObserver;

    SignalTimerTask(CallActivity.PeerObserver peerObserver) {
        this.peerObserver = peerObserver;
    }

    @Override
    public void run() {
        // Until the data channel has been created, runs send nothing.
        if (peerObserver.activity.dataChannel != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap("Hello".getBytes());
            // The false flag marks the buffer as text rather than binary.
            DataChannel.Buffer buf=new DataChannel.Buffer(byteBuffer,false);
            peerObserver.activity.dataChannel.send(buf);
        }
    }
}
