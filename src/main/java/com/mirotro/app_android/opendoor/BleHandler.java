/*
 * Runs BleClient's device steps on the handler's thread. Message 1 sends the query to a found
 * device, message 2 processes its reply, and other codes are ignored.
 */
package com.mirotro.app_android.opendoor;

import android.os.Handler;
import android.os.Message;

class BleHandler extends Handler {
    final BleClient client;

    BleHandler(BleClient acty) {
        this.client = acty;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                BleClient.GattDevice gattDevice = (BleClient.GattDevice) msg.obj;
                client.sendQuery(gattDevice);
                break;

            case 2:
                BleClient.GattDevice dev = (BleClient.GattDevice) msg.obj;
                client.handleDeviceMessage(dev);
        }
    }
}
