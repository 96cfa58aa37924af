// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): base of audio/video sources.
package org.webrtc;

public class MediaSource {
    /** No native source is held here, so there is nothing to free. */
    public void dispose() {
    }
}
