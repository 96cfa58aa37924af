// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): the peer connection factory.
package org.webrtc;

import java.util.List;

/**
 * Makes the local stream, its sources and tracks, and PeerConnections.
 */
public class PeerConnectionFactory {
    private static boolean initialized;

    /** context is the Android Context; must be called before a factory is made. */
    public static boolean initializeAndroidGlobals(Object context, boolean initializeAudio, boolean initializeVideo,
                                                   boolean videoCodecHwAcceleration) {
        initialized = context != null;
        return initialized;
    }

    public PeerConnectionFactory() {
        if (!initialized) {
            throw new IllegalStateException("initializeAndroidGlobals was not called");
        }
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        return new PeerConnection(iceServers, observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public VideoSource createVideoSource(VideoCapturer capturer, MediaConstraints constraints) {
        return new VideoSource(capturer);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    /** No native factory or threads are held here, so there is nothing to free. */
    public void dispose() {
    }
}
