package com.mirotro.appweb.messages;

/**
 * Base64 helpers used by MsgUtils; the same coding as Base64_util.
 */
public class Base64 {
    public static String encodeToString(byte[] value) {
        return Base64_util.encode(value);
    }

    public static byte[] decodeFromString(String value) {
        return Base64_util.decode(value);
    }
}
