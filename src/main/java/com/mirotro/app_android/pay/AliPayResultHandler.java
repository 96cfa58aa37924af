/*
 * Receives a payment result map delivered as a Message. For what == 1 it wraps the map in
 * PayResult. Only a result status of "9000" makes PaySelectActivity start polling the server for
 * confirmation; any other status shows a failure toast.
 */
package com.mirotro.app_android.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mirotro.app_android.util.ToastUtils;

import java.util.Map;

class AliPayResultHandler extends Handler {

    private final PaySelectActivity activity;

    AliPayResultHandler(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals returns false for a null status, so a missing status falls
                // through to the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.startPolling();
                } else {
                    ToastUtils.showShortToast(activity, "支付失败");
                }
                break;
            }
            default:
                // Messages with any other what code are ignored.
                break;
        }
    }
}
