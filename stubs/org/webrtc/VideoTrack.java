// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): a video track.
package org.webrtc;

import java.util.LinkedList;

/**
 * A video track; keeps the renderers it draws to.
 */
public class VideoTrack extends MediaStreamTrack {
    private final LinkedList<VideoRenderer> renderers = new LinkedList<VideoRenderer>();

    VideoTrack(String id) {
        super(id);
    }

    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }
}
