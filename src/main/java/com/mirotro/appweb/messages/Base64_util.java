package com.mirotro.appweb.messages;

/**
 * Base64 text for the byte fields of the JSON messages. Encoding gives plain RFC 4648 text;
 * decoding accepts line breaks. A null value stays null, so its key is left out of the JSON.
 */
public class Base64_util {
    public static String encode(byte[] data) {
        return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return text == null ? null : java.util.Base64.getMimeDecoder().decode(text);
    }
}
