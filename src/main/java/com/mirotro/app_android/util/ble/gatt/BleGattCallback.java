/*
 * Turns Android GATT events into BleCallback calls and updates the client's GATT fields. A
 * connection starts service discovery. Discovery looks up one service and characteristic, turns on
 * notifications for it and reports readiness, after the descriptor write completes if that write
 * was accepted. Each completed characteristic write lets the client send its next queued packet,
 * and notified values go to the assembler as fragments.
 */
package com.mirotro.app_android.util.ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.util.UUID;

/**
 * BLE的Gatt操作回调
 */
class BleGattCallback extends BluetoothGattCallback {
    final BleGattClient client;

    BleGattCallback(BleGattClient client) {
        this.client = client;
    }

    /**
     * 连接状态改变
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        Log.i(BleGattClient.TAG, "连接状态改变的回调");

        //连接上设备了
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            Log.i(BleGattClient.TAG, "已连接，开始发现服务。。。");
            //连接成功，这是调用该方法就开始发现服务
            client.gatt.discoverServices();

            //连接成功回调
            client.bleCallback.onConnected();
        }

        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Log.e(BleGattClient.TAG, "连接中断");
            //连接断开回调
            client.bleCallback.onDisconnected();

            if (client.gatt != null) {
                // Closing releases the connection, and the field is cleared so later code sees no
                // GATT handle.
                client.gatt.close();
                client.gatt = null;
            }
        }


    }

    /**
     * 发现服务
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        Log.i(BleGattClient.TAG, "发现服务的回调");

        // A failed discovery is only logged and reports nothing to bleCallback.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.e(BleGattClient.TAG, "Discover Services failed");
            return;
        }

        BluetoothGattService service =
                client.gatt.getService(UUID.fromString("0000ffe8-0000-1000-8000-00805f9b34fb"));

        if (service != null) {
            //在service服务下获取顶你想要的特征值
            client.writeCharacteristic =
                    service.getCharacteristic(UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb"));

            if (client.writeCharacteristic != null) {
                boolean b = client.gatt.setCharacteristicNotification(client.writeCharacteristic, true);
                Log.i(BleGattClient.TAG, "设置可以接收通知:" + b);

                // 00002902 is the standard Client Characteristic Configuration descriptor, and
                // writing ENABLE_NOTIFICATION_VALUE to it turns on notifications at the device.
                BluetoothGattDescriptor descriptor = client.writeCharacteristic.getDescriptor(
                        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    if (client.gatt.writeDescriptor(descriptor)) {
                        // onServicesReady(true) follows from onDescriptorWrite
                        return;
                    }
                }
                // Reached when the descriptor is missing or the write is refused, so readiness is
                // reported as true at once. A missing characteristic or service reports false.
                client.bleCallback.onServicesReady(true);
            } else {
                client.bleCallback.onServicesReady(false);
            }

        } else {
            Log.e(BleGattClient.TAG, "service == null");
            client.bleCallback.onServicesReady(false);
        }
    }

    /**
     * 通知描述符写入完成后报告服务就绪
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        Log.i(BleGattClient.TAG, "写入通知描述符:" + status);
        // Readiness is reported as true here, and the status is only logged.
        client.bleCallback.onServicesReady(true);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        // Each finished write asks the client for the next queued packet, so packets go out one
        // per write callback.
        client.writeNextPacket();
    }

    /**
     * 设备通知特征值变化时触发的回调，把收到的片段交给组装器
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        byte[] bytes = characteristic.getValue();
        // Each notification is one fragment, and the assembler decides when a whole packet is
        // complete.
        client.assembler.feed(bytes);
    }
}
