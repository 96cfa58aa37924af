/*
 * Reports BLE link events to the app. BleCallbackAdapter gives empty connect and disconnect
 * handlers and leaves service readiness and received data for subclasses to implement.
 */
package com.mirotro.app_android.util.ble.gatt;

public interface BleCallback {

    void onConnected();

    void onServicesReady(boolean success);

    void onDataReceived(byte[] data);

    void onDisconnected();

    abstract class BleCallbackAdapter implements BleCallback {

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected() {

        }

    }
}
