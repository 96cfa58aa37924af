// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): the camera capturer.
package org.webrtc;

/**
 * The camera capturer named by a CameraEnumerationAndroid device name (null: the default camera).
 */
public class VideoCapturer {
    public static VideoCapturer create(String deviceName) {
        return new VideoCapturer();
    }
}
