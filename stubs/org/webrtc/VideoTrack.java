// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): a video track.
package org.webrtc;

/**
 * A video track. No frames come here, so a renderer added to it is not kept.
 */
public class VideoTrack extends MediaStreamTrack {
    VideoTrack(String id) {
        super(id);
    }

    public void addRenderer(VideoRenderer renderer) {
    }
}
