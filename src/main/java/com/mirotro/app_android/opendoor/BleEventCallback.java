/*
 * Reacts to events from the BleGattClient transport. Once services are ready it asks the unit for
 * its id. On a devid= reply it checks the id against local access rights and sends the user's
 * credentials. On the unit's ok reply it shows success and disconnects.
 */
package com.mirotro.app_android.opendoor;

import android.util.Log;

import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.util.ble.gatt.BleCallback;
import com.mirotro.app_android.util.ToastUtils;

class BleEventCallback extends BleCallback.BleCallbackAdapter {
    final BleClient client;
    final BleClient.BleReadyListener readyListener;

    BleEventCallback(BleClient bleClient, BleClient.BleReadyListener listener) {
        client = bleClient;
        readyListener = listener;
    }

    @Override
    public void onServicesReady(boolean ready) {
        // The listener is told the outcome whether or not services came up, but only success
        // triggers the id request.
        if (ready) {
            client.requestDeviceId();
        }

        if (readyListener != null) {
            readyListener.onReady(ready);
        }
    }

    @Override
    public void onDataReceived(byte[] data) {
        // 门禁机应答："devid=" + <devidstr>
        String message = new String(data);
        if (message.startsWith("devid=")) {
            // Example: devid=D7 yields D7, while the literal text null means the unit reported no
            // id.
            String devidstr = message.substring(6);
            if (devidstr.equals("null")) {
                ToastUtils.showLongToast(BaseApplication.getAppContext(), "门禁机设备id为空");
            }else if (client.hasAccess(devidstr)) {
                client.sendUserCredentials();
            } else {
                ToastUtils.showLongToast(BaseApplication.getAppContext(), "No right!" + devidstr + ",");
            }

        } else if (message.equals("ok")) {
            // Only the exact lowercase text ok counts as success here.
            ToastUtils.showLongToast(BaseApplication.getAppContext(), "门禁开门成功");

            client.disconnectDevice();
        }else {
            Log.i("xxx", "未知命令: " + message);
        }
    }
}
