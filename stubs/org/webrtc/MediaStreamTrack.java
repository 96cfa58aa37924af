// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): base of audio/video tracks.
package org.webrtc;

public class MediaStreamTrack {
    MediaStreamTrack(String id) {
    }
}
