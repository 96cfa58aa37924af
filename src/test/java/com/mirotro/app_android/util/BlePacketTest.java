/*
 * Checks that PacketSplitter emits a length fragment followed by payload fragments of at most 20
 * bytes, and that PacketAssembler rebuilds each packet from them. The listeners collect into
 * per-instance lists, and JUnit makes a new instance for every test, so the lists start empty each
 * time.
 */
package com.mirotro.app_android.util;

import com.mirotro.app_android.util.ble.util.PacketAssembler;
import com.mirotro.app_android.util.ble.util.PacketSplitter;
import com.mirotro.app_android.util.ble.util.PacketUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * BLE framing: PacketSplitter's fragments, fed to PacketAssembler, give back the packets sent.
 */
public class BlePacketTest {
    private final List<byte[]> fragments = new ArrayList<>();
    private final List<byte[]> packets = new ArrayList<>();
    private final PacketSplitter splitter = new PacketSplitter(new PacketSplitter.SendListener() {
        @Override
        public void onPacketReady(byte[] data) {
            fragments.add(data);
        }
    });
    private final PacketAssembler assembler = new PacketAssembler(new PacketAssembler.PacketListener() {
        @Override
        public void onPacketAssembled(byte[] data) {
            packets.add(data);
        }
    });

    @Test
    public void lengthFragmentThenPayloadInTwentyByteFragments() {
        // 35 bytes split as one length fragment plus 20 + 15 payload bytes, giving three
        // fragments.
        byte[] data = "userid=13800000000,commKey=12345678".getBytes(); // 35 bytes
        splitter.split(data);

        assertEquals(3, fragments.size());
        assertEquals(35, PacketUtil.parseLength(fragments.get(0)));
        assertEquals(20, fragments.get(1).length);
        assertEquals(15, fragments.get(2).length);
    }

    @Test
    public void splitAndReassemble() {
        byte[] first = "devid=?".getBytes();
        // 40 bytes fill exactly two 20-byte payload fragments, which checks that no empty trailing
        // fragment is sent; i * 7 makes the bytes differ.
        byte[] second = new byte[40]; // exactly two full fragments
        for (int i = 0; i < second.length; i++) {
            second[i] = (byte) (i * 7);
        }
        splitter.split(first);
        splitter.split(second);
        // The empty split must add no packet, since exactly two are expected after feeding
        // everything.
        splitter.split(new byte[0]); // nothing to send
        for (byte[] fragment : fragments) {
            assertTrue(fragment.length <= 20);
            assembler.feed(fragment);
        }

        assertEquals(2, packets.size());
        assertArrayEquals(first, packets.get(0));
        assertArrayEquals(second, packets.get(1));
    }

    @Test
    public void lengthsBeyondOneByte() {
        // 300 does not fit in one byte (above 255), and the set last byte shows that the tail is
        // neither dropped nor zero-filled.
        byte[] big = new byte[300];
        big[299] = 1;
        splitter.split(big);
        assertEquals(300, PacketUtil.parseLength(fragments.get(0)));
        for (byte[] fragment : fragments) {
            assembler.feed(fragment);
        }
        assertEquals(1, packets.size());
        assertArrayEquals(big, packets.get(0));
    }
}
