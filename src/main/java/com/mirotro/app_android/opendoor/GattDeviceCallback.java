/*
 * Moves one BLE door device through connection, service discovery and notification setup, and
 * records progress in the GattDevice flags connected and characteristicFound. Once the configured
 * characteristic is found, notifyFound is called on the device. Each characteristic notification
 * is decoded into a string and passed to onDataReceived.
 */
package com.mirotro.app_android.opendoor;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.util.UUID;

/**
 * GATT events of one ACM door device: once connected its services are discovered, the
 * characteristic is looked up and its notifications turned on, then notifyFound starts the query.
 * Each notification is handed over as text.
 */
class GattDeviceCallback extends BluetoothGattCallback {
    final BleClient.GattDevice device;

    GattDeviceCallback(BleClient.GattDevice device) {
        this.device = device;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        // Service discovery starts only once the link is up, and its result comes back in
        // onServicesDiscovered.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            Log.d("AcmDevice", "connected, discovering services.");
            device.connected = true;
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Log.d("AcmDevice", "disconnected.");
            // Both flags are cleared on disconnect, so after a reconnect the characteristic is
            // found again through a new discovery.
            device.connected = false;
            device.characteristicFound = false;
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.e("AcmDevice", "Discover Services failed");
            return;
        }

        // The service and characteristic UUIDs are read as strings from the owning client, and
        // UUID.fromString throws on a malformed one.
        BluetoothGattService service = gatt.getService(UUID.fromString(device.client.secondServiceUuid));
        if (service == null) {
            Log.e("AcmDevice", "service == null");
            return;
        }

        BluetoothGattCharacteristic characteristic =
                service.getCharacteristic(UUID.fromString(device.client.characteristicUuid));
        if (characteristic == null) {
            Log.e("AcmDevice", "characteristic == null");
            return;
        }

        // The characteristic and its flag are stored before notifyFound runs, so the device
        // already holds them when it is told.
        device.characteristic = characteristic;
        device.characteristicFound = true;
        gatt.setCharacteristicNotification(characteristic, true);
        device.notifyFound();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // new String(bytes) decodes with the platform default charset.
        byte[] bytes = characteristic.getValue();
        if (bytes != null) {
            device.onDataReceived(new String(bytes));
        }
    }
}
