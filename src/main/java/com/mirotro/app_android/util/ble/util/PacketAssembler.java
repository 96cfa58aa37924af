/*
 * Rebuilds a packet from BLE fragments. The first fragment after a reset only sets the expected
 * length, and its bytes are not buffered. Later fragments are appended until their total reaches
 * that length; then a copy goes to the listener and the state resets for the next packet.
 */
package com.mirotro.app_android.util.ble.util;

import java.util.Arrays;

/**
 * 将接收到的片段数据进行组装的工具
 * 负责把片段组装成完整的数据包。
 */
public final class PacketAssembler {
    private boolean started;// 开始组装
    private int expectedLength;// 预期组装成功长度
    private int receivedLength;// 已经接收到正确包长
    private byte[] buffer;// 读取数据包缓冲区
    private PacketListener listener;

    /** 需要注册包监听来接收数据 */
    public PacketAssembler(PacketListener receiver) {
        reset();
        listener = receiver;
    }

    /**
     * 重置参数
     */
    private void reset() {
        started = false;
        expectedLength = 0;
        receivedLength = 0;
        buffer = new byte[0];
    }

    /** 设置片段数据进去来接收完整的包 */
    public void feed(byte[] data) {
        if (!started) {
            // The length comes from PacketUtil.parseLength, and the fragment that holds it is not
            // added to the buffer.
            expectedLength = PacketUtil.parseLength(data);
            started = true;
        } else {
            receivedLength += data.length;
            buffer = PacketUtil.append(buffer, data);

            // 完整的包数据接收成功
            if (receivedLength >= expectedLength) {
                // 会自动回调给上面的接收器
                listener.onPacketAssembled(Arrays.copyOf(buffer, buffer.length));
                reset();
            }
        }
    }

    public interface PacketListener {
        void onPacketAssembled(byte[] data);
    }
}
