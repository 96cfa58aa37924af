// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): a data channel.
package org.webrtc;

import java.nio.ByteBuffer;

/**
 * A data channel to the peer; send() succeeds while it is OPEN.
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

    private State state = State.OPEN;

    DataChannel(String label) {
    }

    public synchronized State state() {
        return state;
    }

    public synchronized boolean send(Buffer buffer) {
        return state == State.OPEN;
    }

    public synchronized void close() {
        state = State.CLOSED;
    }
}
