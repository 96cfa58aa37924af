// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): the camera capturer.
package org.webrtc;

/**
 * The camera capturer named by a CameraEnumerationAndroid device name (null: the default camera).
 */
public class VideoCapturer {
    private final String deviceName;

    private VideoCapturer(String deviceName) {
        this.deviceName = deviceName;
    }

    public static VideoCapturer create(String deviceName) {
        return new VideoCapturer(deviceName);
    }

    public String getDeviceName() {
        return deviceName;
    }
}
