// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): the camera video source.
package org.webrtc;

/**
 * The camera source of a VideoCapturer.
 */
public class VideoSource extends MediaSource {
    VideoSource(VideoCapturer capturer) {
    }

    /** No camera runs here, so there is no capture to end. */
    public void stop() {
    }
}
