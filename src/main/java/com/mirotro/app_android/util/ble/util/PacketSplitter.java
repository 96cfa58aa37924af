/*
 * Turns one outgoing byte array into a sequence of calls on the listener given at construction.
 * The four-byte length fragment comes first, then the payload slices in order.
 */
package com.mirotro.app_android.util.ble.util;

import java.util.Arrays;

/**
 * 将要发送的数据包拆分成片段，PacketAssembler的对应方：先给出长度片段，再依次给出最多20字节的负载片段
 */
public final class PacketSplitter {
    private SendListener listener;

    public PacketSplitter(SendListener sender) {
        listener = sender;
    }

    /** Empty or null data sends nothing, since the assembler could not end an empty packet. */
    public void split(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        listener.onPacketReady(PacketUtil.lengthFragment(data.length));
        // For 45 bytes the listener gets 0,0,0,45, then slices 0–20, 20–40 and 40–45, so the last
        // slice is only 5 bytes.
        for (int from = 0; from < data.length; from += PacketUtil.FRAGMENT_SIZE) {
            listener.onPacketReady(Arrays.copyOfRange(data, from, Math.min(data.length, from + PacketUtil.FRAGMENT_SIZE)));
        }
    }

    public interface SendListener {
        void onPacketReady(byte[] data);
    }
}
