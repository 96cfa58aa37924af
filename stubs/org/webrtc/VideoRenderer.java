// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): a video renderer.
package org.webrtc;

/**
 * A renderer over its Callbacks. No frames are decoded here, so none are passed on.
 */
public class VideoRenderer {
    public interface Callbacks {
    }

    public VideoRenderer(Callbacks callbacks) {
    }
}
