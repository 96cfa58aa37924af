/*
 * Handles each polled open-door status reply for CalledActivity. Status 1 stops the polling
 * subscription, shows a "door opened" toast and vibrates the device.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.opendoor.OpenDoorFeedback;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.GetOpenDoorStatusMsgRsp;

class OpenDoorStatusCallback extends RxSubscriber {
    final CalledActivity activity;

    OpenDoorStatusCallback(CalledActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        GetOpenDoorStatusMsgRsp getOpenDoorStatusMsgRsp =
                (GetOpenDoorStatusMsgRsp) o;
        if (getOpenDoorStatusMsgRsp != null) {
            // Any other status, or a null reply, leaves polling running so the next reply is
            // checked.
            if (getOpenDoorStatusMsgRsp.status == 1) {
                // Checking that the subscription is still active makes the toast and vibration
                // fire once, even if more success replies arrive after unsubscribing.
                if (activity.subscription!=null&&!activity.subscription.isUnsubscribed()){
                    activity.subscription.unsubscribe();
                    ToastUtils.showShortToast(activity, "开门成功");
                    OpenDoorFeedback.vibrateOnly(activity);
                }
            }
        }
    }
}
