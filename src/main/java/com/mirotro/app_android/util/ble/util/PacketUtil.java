package com.mirotro.app_android.util.ble.util;

/**
 * 分包协议工具。一个数据包先发一个长度片段（4字节，大端，负载字节数），再按20字节一片发负载
 */
public final class PacketUtil {
    /** Largest fragment a default BLE connection (ATT MTU 23) carries in one write. */
    public static final int FRAGMENT_SIZE = 20;

    private PacketUtil() {
    }

    /** The length fragment for a payload of length bytes. */
    public static byte[] lengthFragment(int length) {
        return new byte[]{(byte) (length >>> 24), (byte) (length >>> 16), (byte) (length >>> 8), (byte) length};
    }

    /** Reads a length fragment; a shorter fragment is read as the low bytes of the number. */
    public static int parseLength(byte[] fragment) {
        int length = 0;
        for (int i = 0; i < fragment.length && i < 4; i++) {
            length = (length << 8) | (fragment[i] & 0xff);
        }
        return length;
    }

    /** A new array holding head followed by tail. */
    public static byte[] append(byte[] head, byte[] tail) {
        byte[] result = new byte[head.length + tail.length];
        System.arraycopy(head, 0, result, 0, head.length);
        System.arraycopy(tail, 0, result, head.length, tail.length);
        return result;
    }
}
