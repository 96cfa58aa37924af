/*
 * Receives the Boolean result of a permission request. When it is granted, it connects using the
 * trimmed SSID and password typed into the activity; otherwise it shows a short toast.
 */
package com.mirotro.app_android.test;

import android.widget.Toast;

class WifiPermissionConsumer implements io.reactivex.functions.Consumer<Boolean> {
    final WifiSetActivity activity;

    WifiPermissionConsumer(WifiSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            activity.connectWifi(activity.ssidInput.getText().toString().trim(),
                    activity.passwordInput.getText().toString().trim());
        } else {
            Toast.makeText(activity, "未授权相关权限，部分功能不能使用", Toast.LENGTH_SHORT).show();
        }
    }
}
