// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM; no GL here): the GL video renderer.
package org.webrtc;

import android.opengl.GLSurfaceView;

/**
 * Keeps the GLSurfaceView, runs the EGL-ready callback once the view is attached, and makes renderers for areas given
 * in percent.
 */
public class VideoRendererGui {
    private static GLSurfaceView surface;

    public static class YuvImageRenderer implements VideoRenderer.Callbacks {
    }

    public static synchronized void setView(GLSurfaceView view, Runnable eglContextReadyCallback) {
        surface = view;
        if (eglContextReadyCallback != null) {
            view.post(eglContextReadyCallback);
        }
    }

    /** x, y, width and height are percentages of the view (0..100), as in libjingle. */
    public static synchronized YuvImageRenderer create(int x, int y, int width, int height,
                                                       RendererCommon.ScalingType scalingType, boolean mirror) {
        if (x < 0 || x > 100 || y < 0 || y > 100 || width < 0 || width > 100 || height < 0 || height > 100
                || x + width > 100 || y + height > 100) {
            throw new RuntimeException("Incorrect window parameters.");
        }
        if (surface == null) {
            throw new RuntimeException("Attempt to create yuv renderer before setting GLSurfaceView");
        }
        return new YuvImageRenderer();
    }
}
