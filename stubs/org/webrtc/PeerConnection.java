// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): a peer connection.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * A peer connection that acts as if the peer were reachable. Offers/answers are made as SDP text from the local
 * stream; setting a description succeeds; the local one gathers a host candidate per media line; the remote one
 * delivers onAddStream with the tracks its SDP lists and, if it has an "m=application" line, onDataChannel; with both
 * set the ICE state goes CHECKING -> CONNECTED. Callbacks arrive later on the main looper (none after close()).
 */
public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    /** No network path is sought here, so the server is not kept. */
    public static class IceServer {
        public IceServer(String uri) {
        }

        public IceServer(String uri, String username, String password) {
        }
    }

    private static final Random RANDOM = new Random();
    private final Observer observer;
    /**
     * Callbacks run on the main thread here. The library calls Observer and SdpObserver on its own
     * signaling thread, so code that touches views from them must still post to the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<MediaStream> localStreams = new LinkedList<MediaStream>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private IceGatheringState iceGatheringState = IceGatheringState.NEW;
    private DataChannel dataChannel;
    private boolean closed;

    PeerConnection(List<IceServer> iceServers, Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        localStreams.add(stream);
        return true;
    }

    public void createOffer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        final String sdp = makeSdp(hasLocal(true) || wants(constraints, "OfferToReceiveAudio"),
                hasLocal(false) || wants(constraints, "OfferToReceiveVideo"));
        post(new Runnable() {
            @Override
            public void run() {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp));
            }
        });
    }

    public void createAnswer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            post(new Runnable() {
                @Override
                public void run() {
                    sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
                }
            });
            return;
        }
        final String sdp = makeSdp(remoteDescription.description.contains("m=audio"),
                remoteDescription.description.contains("m=video"));
        post(new Runnable() {
            @Override
            public void run() {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp));
            }
        });
    }

    public void setLocalDescription(final SdpObserver sdpObserver, SessionDescription sdp) {
        if (!valid(sdpObserver, sdp)) {
            return;
        }
        localDescription = sdp;
        // Any description type is accepted in any signaling state, and a PRANSWER counts as
        // STABLE. The library rejects out-of-order calls and moves to HAVE_LOCAL_PRANSWER for a
        // provisional answer.
        changeSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        post(new Runnable() {
            @Override
            public void run() {
                sdpObserver.onSetSuccess();
            }
        });
        if (iceGatheringState == IceGatheringState.NEW) {
            gatherCandidates(sdp.description);
        }
        connectIfReady();
    }

    public void setRemoteDescription(final SdpObserver sdpObserver, SessionDescription sdp) {
        if (!valid(sdpObserver, sdp)) {
            return;
        }
        boolean first = remoteDescription == null;
        remoteDescription = sdp;
        changeSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        if (first) {
            final MediaStream stream = new MediaStream(streamLabel(sdp.description));
            if (sdp.description.contains("m=audio")) {
                stream.addTrack(new AudioTrack(stream.label() + "a0"));
            }
            if (sdp.description.contains("m=video")) {
                stream.addTrack(new VideoTrack(stream.label() + "v0"));
            }
            if (!stream.audioTracks.isEmpty() || !stream.videoTracks.isEmpty()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        observer.onAddStream(stream);
                    }
                });
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                sdpObserver.onSetSuccess();
            }
        });
        connectIfReady();
    }

    /** Accepted (true) once a remote description is set, as in libjingle. */
    public boolean addIceCandidate(IceCandidate candidate) {
        // The candidate is neither parsed nor applied; the library parses it and returns false for
        // a malformed line.
        if (closed || remoteDescription == null || candidate == null || candidate.sdp == null) {
            return false;
        }
        return true;
    }

    /** Closes the connection; no native peer is held here to free. */
    public void dispose() {
        close();
    }

    public void close() {
        closed = true;
        signalingState = SignalingState.CLOSED;
        iceConnectionState = IceConnectionState.CLOSED;
        if (dataChannel != null) {
            dataChannel.close();
        }
    }

    private boolean valid(final SdpObserver sdpObserver, SessionDescription sdp) {
        if (!closed && sdp != null && sdp.description != null && sdp.description.startsWith("v=0")) {
            return true;
        }
        post(new Runnable() {
            @Override
            public void run() {
                sdpObserver.onSetFailure(closed ? "Called in wrong state: closed" : "Failed to parse SessionDescription.");
            }
        }, true);
        return false;
    }

    private void changeSignalingState(final SignalingState state) {
        signalingState = state;
        post(new Runnable() {
            @Override
            public void run() {
                observer.onSignalingChange(state);
            }
        });
    }

    private void gatherCandidates(String sdp) {
        iceGatheringState = IceGatheringState.GATHERING;
        post(new Runnable() {
            @Override
            public void run() {
                observer.onIceGatheringChange(IceGatheringState.GATHERING);
            }
        });
        int index = 0;
        for (String media : new String[]{"audio", "video"}) {
            if (sdp.contains("m=" + media)) {
                // These host candidates carry the loopback address and a random port that nothing
                // listens on; the library gathers the device's network interfaces and any STUN or
                // TURN servers.
                final IceCandidate candidate = new IceCandidate(media, index++, "candidate:" + (1000 + RANDOM.nextInt(9000))
                        + " 1 udp 2122260223 " + localAddress() + " " + (50000 + RANDOM.nextInt(10000)) + " typ host generation 0");
                post(new Runnable() {
                    @Override
                    public void run() {
                        observer.onIceCandidate(candidate);
                    }
                });
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                iceGatheringState = IceGatheringState.COMPLETE;
                observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            }
        });
    }

    private void connectIfReady() {
        if (localDescription == null || remoteDescription == null || iceConnectionState != IceConnectionState.NEW) {
            return;
        }
        iceConnectionState = IceConnectionState.CHECKING;
        final boolean hasData = remoteDescription.description.contains("m=application");
        post(new Runnable() {
            @Override
            public void run() {
                observer.onIceConnectionChange(IceConnectionState.CHECKING);
                iceConnectionState = IceConnectionState.CONNECTED;
                observer.onIceConnectionReceivingChange(true);
                observer.onIceConnectionChange(IceConnectionState.CONNECTED);
                if (hasData) {
                    dataChannel = new DataChannel("data");
                    observer.onDataChannel(dataChannel);
                }
            }
        });
    }

    private boolean hasLocal(boolean audio) {
        for (MediaStream stream : localStreams) {
            if (audio ? !stream.audioTracks.isEmpty() : !stream.videoTracks.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static boolean wants(MediaConstraints constraints, String key) {
        if (constraints != null) {
            for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
                if (pair.getKey().equals(key) && "true".equals(pair.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String streamLabel(String sdp) {
        int at = sdp.indexOf("a=msid-semantic: WMS ");
        if (at >= 0) {
            String rest = sdp.substring(at + "a=msid-semantic: WMS ".length()).trim().split("\\s+")[0];
            if (!rest.isEmpty()) {
                return rest;
            }
        }
        return "ARDAMS";
    }

    private static String localAddress() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /**
     * The SDP has no ice-ufrag, ice-pwd or fingerprint lines, which the library requires. It
     * passes only this stub's own check for a leading v=0.
     */
    private String makeSdp(boolean audio, boolean video) {
        String label = localStreams.isEmpty() ? "ARDAMS" : localStreams.getFirst().label();
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(Math.abs(RANDOM.nextLong())).append(" 2 IN IP4 ").append(localAddress()).append("\r\n")
                .append("s=-\r\nt=0 0\r\n")
                .append("a=group:BUNDLE").append(audio ? " audio" : "").append(video ? " video" : "").append("\r\n")
                .append("a=msid-semantic: WMS ").append(label).append("\r\n");
        if (audio) {
            sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 ").append(localAddress()).append("\r\n")
                    .append("a=mid:audio\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n")
                    .append("a=ssrc:").append(RANDOM.nextInt(Integer.MAX_VALUE)).append(" msid:").append(label)
                    .append(" ").append(label).append("a0\r\n");
        }
        if (video) {
            sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 100\r\nc=IN IP4 ").append(localAddress()).append("\r\n")
                    .append("a=mid:video\r\na=sendrecv\r\na=rtpmap:100 VP8/90000\r\n")
                    .append("a=ssrc:").append(RANDOM.nextInt(Integer.MAX_VALUE)).append(" msid:").append(label)
                    .append(" ").append(label).append("v0\r\n");
        }
        return sdp.toString();
    }

    private void post(Runnable runnable) {
        post(runnable, false);
    }

    /** Runs runnable later on the main looper; unless evenIfClosed, not once the connection is closed. */
    private void post(final Runnable runnable, final boolean evenIfClosed) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (evenIfClosed || !closed) {
                    runnable.run();
                }
            }
        });
    }
}
