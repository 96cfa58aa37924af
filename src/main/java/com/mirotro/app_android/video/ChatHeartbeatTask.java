/*
 * Timer task, reached through a ChatActivity.ChatObserver, that sends a short "Hello" message over
 * the activity's WebRTC data channel on each run.
 */
package com.mirotro.app_android.video;

import java.nio.ByteBuffer;
import java.util.TimerTask;

import org.webrtc.DataChannel;

class ChatHeartbeatTask extends TimerTask {
    final ChatActivity.ChatObserver holder;

    ChatHeartbeatTask(ChatActivity.ChatObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // No message is sent until the data channel has been created.
        if (holder.activity.dataChannel != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap("Hello".getBytes());
            // The false flag sends the bytes as a text message.
            DataChannel.Buffer buf=new DataChannel.Buffer(byteBuffer,false);
            holder.activity.dataChannel.send(buf);
        }
    }
}
