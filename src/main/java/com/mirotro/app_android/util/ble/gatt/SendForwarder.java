/*
 * Passes each packet the assembler completes to bleCallback.onDataReceived as a fresh copy, so the
 * receiver shares no array with the assembler.
 */
package com.mirotro.app_android.util.ble.gatt;

import com.mirotro.app_android.util.ble.util.PacketAssembler;

import java.util.Arrays;

/**
 * 将接受到的硬件数据装载成一个完整数据包后回调给上位机APP
 */
class SendForwarder implements PacketAssembler.PacketListener {
    final BleGattClient client;

    SendForwarder(BleGattClient client) {
        this.client = client;
    }

    @Override
    public void onPacketAssembled(byte[] data) {
        byte[] bytes = Arrays.copyOf(data, data.length);
        client.bleCallback.onDataReceived(bytes);
    }
}
