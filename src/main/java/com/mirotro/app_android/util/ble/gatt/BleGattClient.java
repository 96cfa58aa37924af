/*
 * Wraps one BLE GATT connection. connect opens a link to a device by address, and send passes
 * outgoing bytes to the splitter. Packets in sendQueue are written to writeCharacteristic one at a
 * time. The writing flag, guarded by the object's lock, keeps at most one write in flight:
 * kickWrite starts only when idle, and writeNextPacket takes the next packet or clears the flag
 * when the queue is empty. disconnect closes the link and empties the queue.
 */
package com.mirotro.app_android.util.ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.mirotro.app_android.util.ble.util.LinkedQueue;
import com.mirotro.app_android.util.ble.util.PacketAssembler;
import com.mirotro.app_android.util.ble.util.PacketSplitter;

import java.lang.ref.WeakReference;

/**
 * 一个BLE客户端，让功能调用更加简单
 */
public final class BleGattClient {
    static final String TAG = BleGattClient.class.getSimpleName();

    /**
     * Held weakly, so connect returns false once the context has been collected.
     */
    private WeakReference<Context> contextRef;
    private boolean connected;
    BleCallback bleCallback;
    private BluetoothAdapter bluetoothAdapter;
    BluetoothGatt gatt;
    BluetoothGattCharacteristic writeCharacteristic;
    private PacketSplitter splitter;
    PacketAssembler assembler;
    LinkedQueue<byte[]> sendQueue;
    private boolean writing;

    private BluetoothGattCallback gattCallback;

    public BleGattClient(Context mContext, BleCallback IBLECallback) {
        this.contextRef = new WeakReference<Context>(mContext);
        this.bleCallback = IBLECallback;
        this.connected = false;

        splitter = new PacketSplitter(new ReceiveForwarder(this));
        assembler = new PacketAssembler(new SendForwarder(this));
        sendQueue = new LinkedQueue<>();

        BluetoothManager bluetoothManager =
                (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);

        bluetoothAdapter = bluetoothManager.getAdapter();

        initGattCallback();
    }

    /**
     * 连接BLE设备
     * @param address 设备的MAC地址
     */
    public synchronized boolean connect(String address) {
        Context mContext = contextRef.get();
        if (mContext == null) return false;
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        // A previous gatt is closed before it is replaced, so a reconnect does not leave the old
        // one open.
        if (gatt != null) gatt.close();
        gatt = device.connectGatt(mContext, false, gattCallback);
        // connected becomes true as soon as gatt.connect() returns true; until then send drops its
        // data.
        boolean connect = gatt.connect();
        if (connect) {
            connected = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 中断BLE设备的连接
     */
    public void disconnect() {
        if (connected) {
            // 中断连接
            gatt.disconnect();
            // An interrupt only cuts the 200 ms pause short; close still runs.
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            gatt.close();
        }

        connected = false;
        // The flag and queue are cleared under the same lock the write methods hold, so a later
        // kickWrite starts from an empty queue.
        synchronized (this) {
            writing = false;
            while (!sendQueue.isEmpty()) sendQueue.dequeue();
        }
    }

    /**
     * 给BLE设备发送数据
     */
    public void send(byte[] data) {
        if (!connected) return;
        splitter.split(data);
    }

    /**
     * 初始化Gatt操作回调
     */
    private void initGattCallback() {
        gattCallback = new BleGattCallback(this);
    }

    /**
     * kick off writing, if not writing already
     */
    final synchronized void kickWrite() {
        // While a write is in flight, new packets just wait in the queue.
        if (writing) return;
        writeNextPacket();
    }

    final synchronized void writeNextPacket() {
        if (sendQueue.isEmpty()) {
            writing = false;
        } else {
            writeCurrent();
        }
    }

    private void writeCurrent() {
        // Set before writing so kickWrite does not start a parallel write. It is cleared when
        // writeNextPacket finds the queue empty or when no write characteristic is available yet.
        writing = true;
        if (writeCharacteristic == null) {
            writing = false;
            return;
        }
        // Dequeued only after the null check, so a packet stays queued while no write
        // characteristic is set. A packet whose write throws is already dequeued and is lost.
        byte[] data = sendQueue.dequeue();
        try {
            writeCharacteristic.setValue(data);
            gatt.writeCharacteristic(writeCharacteristic);
        } catch (NullPointerException e) {
            Log.e(BleGattClient.TAG, e.getMessage());
        }
    }
}
