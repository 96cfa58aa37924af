// Test stand-in for a door's Bluetooth LE module (no door here): answers the app's one-key open protocol.
package com.mirotro.app_android.opendoor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test stand-in for a door station seen over Robolectric's Bluetooth shadows: it advertises as "smdt-a40i", offers
 * service ffe8 with characteristic ffe9 (written by the app, notified back), and speaks the door's framing (a 4-byte
 * big-endian length fragment, then payload fragments of at most 20 bytes). "devid=?" is answered with "devid=<id>",
 * "userid=<id>,commKey=<key>" with "ok" when the key is the door's. GATT events reach the app later on the main
 * looper, as the system delivers them.
 */
class BleDoor extends BluetoothGattCallback implements org.robolectric.shadows.ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    private static final String NAME = "smdt-a40i";
    private final String deviceId, commKey;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic characteristic;
    private ByteArrayOutputStream packet;
    private int expected;
    /** The packets the door has received, in order. */
    final List<String> received = new ArrayList<>();

    BleDoor(String deviceId, String commKey) {
        this.deviceId = deviceId;
        this.commKey = commKey;
    }

    /** Lets the next scan of the adapter find the door. */
    void advertise(BluetoothAdapter adapter, String address) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this);
        byte[] advertisement = ByteBuffer.allocate(NAME.length() + 2).put((byte) (NAME.length() + 1)).put((byte) 0x09)
                .put(NAME.getBytes()).array();
        shadowOf(adapter.getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(advertisement), -50, 0));
    }

    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("0000ffe8-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        app = shadow.getGattCallback();
        shadow.setGattCallback(this);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        main.post(() -> app.onConnectionStateChange(gatt, status, newState));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        main.post(() -> app.onServicesDiscovered(gatt, status));
    }

    /** A fragment the app wrote reaches the door. */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        byte[] fragment = c.getValue();
        if (packet == null) {
            expected = ByteBuffer.wrap(Arrays.copyOf(fragment, 4)).getInt();
            packet = new ByteArrayOutputStream();
        } else {
            packet.write(fragment, 0, fragment.length);
            if (packet.size() >= expected) {
                answer(gatt, new String(packet.toByteArray()));
                packet = null;
            }
        }
        main.post(() -> app.onCharacteristicWrite(gatt, c, status));
    }

    private void answer(BluetoothGatt gatt, String request) {
        received.add(request);
        if (request.equals("devid=?")) {
            notify(gatt, ("devid=" + deviceId).getBytes());
        } else if (request.startsWith("userid=") && request.endsWith(",commKey=" + commKey)) {
            notify(gatt, "ok".getBytes());
        }
    }

    private void notify(BluetoothGatt gatt, byte[] data) {
        List<byte[]> fragments = new ArrayList<>();
        fragments.add(ByteBuffer.allocate(4).putInt(data.length).array());
        for (int from = 0; from < data.length; from += 20) {
            fragments.add(Arrays.copyOfRange(data, from, Math.min(data.length, from + 20)));
        }
        for (byte[] fragment : fragments) {
            main.post(() -> {
                characteristic.setValue(fragment);
                app.onCharacteristicChanged(gatt, characteristic);
            });
        }
    }
}
