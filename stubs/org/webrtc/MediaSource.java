// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): base of audio/video sources.
package org.webrtc;

public class MediaSource {
    public enum State {
        INITIALIZING, LIVE, ENDED, MUTED
    }

    State state = State.LIVE;

    public State state() {
        return state;
    }

    public void dispose() {
        state = State.ENDED;
    }
}
