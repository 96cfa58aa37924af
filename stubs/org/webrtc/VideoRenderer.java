// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): a video renderer.
package org.webrtc;

/**
 * Passes a track's frames to its Callbacks.
 */
public class VideoRenderer {
    public static class I420Frame {
        public final int width;
        public final int height;

        public I420Frame(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public static void renderFrameDone(I420Frame frame) {
    }
}
