/*
 * Schedules the one-key activity to stop and close once the BLE services report in. This happens
 * five seconds after success, or one second after failure, when a rescan toast is also shown.
 */
package com.mirotro.app_android.opendoor;

import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.util.ToastUtils;

class OneKeyReadyListener implements BleClient.BleReadyListener {
    final OneKeyActivity activity;

    OneKeyReadyListener(OneKeyActivity acty) {
        this.activity = acty;
    }

    @Override
    public void onReady(boolean success) {
        if (success) {
            activity.handler.sendEmptyMessageDelayed(0, 5000);
        }else {
            ToastUtils.showLongToast(BaseApplication.getAppContext(), "蓝牙扫描失败，请重新扫描！");
            activity.handler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
