// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): renderer scaling types.
package org.webrtc;

public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }
}
