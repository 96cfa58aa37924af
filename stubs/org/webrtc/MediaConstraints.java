// Stand-in for WebRTC's old libjingle Java API (its native library can't load on this JVM): media constraints.
package org.webrtc;

import java.util.LinkedList;
import java.util.List;

/**
 * Mandatory/optional key-value constraints.
 */
public class MediaConstraints {
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public final List<KeyValuePair> mandatory = new LinkedList<KeyValuePair>();
    public final List<KeyValuePair> optional = new LinkedList<KeyValuePair>();
}
