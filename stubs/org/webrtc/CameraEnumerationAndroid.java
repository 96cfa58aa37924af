// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): camera names.
package org.webrtc;

import android.hardware.Camera;

/**
 * Names the device's cameras from android.hardware.Camera as libjingle does.
 */
@SuppressWarnings("deprecation")
public class CameraEnumerationAndroid {
    public static String getDeviceName(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    /** The first front camera's name, or null when there is none. */
    public static String getNameOfFrontFacingDevice() {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return getDeviceName(i);
            }
        }
        return null;
    }
}
