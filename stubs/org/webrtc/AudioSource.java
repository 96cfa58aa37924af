// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): the microphone source.
package org.webrtc;

public class AudioSource extends MediaSource {
}
