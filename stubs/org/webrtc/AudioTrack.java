// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): an audio track.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
