// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): a data channel.
package org.webrtc;

import java.nio.ByteBuffer;

/**
 * A data channel to the peer; send() succeeds while it is OPEN and counts the messages sent.
 */
public class DataChannel {
    public enum State {
        CONNECTING, OPEN, CLOSING, CLOSED
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    private final String label;
    private State state = State.OPEN;
    private int messagesSent;

    DataChannel(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }

    public synchronized State state() {
        return state;
    }

    public synchronized boolean send(Buffer buffer) {
        if (state != State.OPEN) {
            return false;
        }
        messagesSent++;
        return true;
    }

    /** Stand-in only: how many messages send() accepted. */
    public synchronized int messagesSent() {
        return messagesSent;
    }

    public synchronized void close() {
        state = State.CLOSED;
    }
}
