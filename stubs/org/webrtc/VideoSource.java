// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): the camera video source.
package org.webrtc;

/**
 * The camera source of a VideoCapturer; stop() ends the capture.
 */
public class VideoSource extends MediaSource {
    final VideoCapturer capturer;

    VideoSource(VideoCapturer capturer) {
        this.capturer = capturer;
    }

    public void stop() {
        state = State.ENDED;
    }
}
