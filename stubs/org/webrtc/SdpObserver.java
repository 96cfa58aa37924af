// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): callbacks of create/set SDP.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
