/*
 * Takes each packet the splitter produces and copies it, so later changes to the caller's array
 * cannot alter the queued bytes. It then queues the copy on the client and asks the client to
 * start writing.
 */
package com.mirotro.app_android.util.ble.gatt;

import com.mirotro.app_android.util.ble.util.PacketSplitter;

import java.util.Arrays;

/**
 * 将上位机发往硬件设备的数据包进行拆分后加入发送队列发送
 */
class ReceiveForwarder implements PacketSplitter.SendListener {
    final BleGattClient client;

    ReceiveForwarder(BleGattClient client) {
        this.client = client;
    }

    @Override
    public void onPacketReady(byte[] data) {
        byte[] bytes = Arrays.copyOf(data, data.length);
        client.sendQueue.enqueue(bytes);
        client.kickWrite();
    }
}
