/*
 * Turns each scan result into a connection attempt, choosing the path by device name. A name
 * starting with ACM opens a direct GATT link through a new GattDevice. A name containing smdt-a40i
 * goes through the client's transport and ends the scan.
 */
package com.mirotro.app_android.opendoor;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import java.util.List;

class ScanResultCallback extends ScanCallback {
    final BleClient client;

    ScanResultCallback(BleClient bleClient) {
        client = bleClient;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);

        BluetoothDevice device = result.getDevice();
        String devname = device.getName();

        Log.i("xxx", "设备名称: " + devname);
        // The two name checks are independent, so a name matching both runs both branches. On the
        // ACM path scanning continues, and each such result replaces connectedDevice.
        if (devname != null) {
            if (devname.startsWith("ACM")) {
                BleClient.GattDevice dev = client.new GattDevice(device);
                client.connectedDevice = dev; //缓存
                dev.connect(); //开始连接
            }
        }

        if (devname != null) {
            if (devname.contains("smdt-a40i")) {
                Log.i("xxx", "友邦门禁机");
                BleClient.GattDevice dev = client.new GattDevice(device);
                client.connectedDevice = dev; //缓存
                // This GattDevice is only cached. The connection itself goes through
                // transport.connect with the device's address.
                client.transport.connect(device.getAddress());
                client.stopScanning();
            }
        }
    }

    /**
     * Batched results and scan failures are only passed to the base class, so onScanResult is the
     * sole place results are acted on.
     */
    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
    }
}
