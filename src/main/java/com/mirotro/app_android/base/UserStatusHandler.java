/*
 * Handles the reply to an online-status update. A status of 1 only writes a log line, while any
 * other status shows the reply's statusText to the user as a short toast.
 */
package com.mirotro.app_android.base;

import android.util.Log;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.UpdateUserStatusMsgRsp;

class UserStatusHandler extends RxSubscriber {

    final BaseApplication app;

    UserStatusHandler(BaseApplication app) {
        this.app = app;
    }

    @Override
    protected void onSuccess(Object data) {
        UpdateUserStatusMsgRsp msgRsp = (UpdateUserStatusMsgRsp)data;
        if (msgRsp != null && msgRsp.status == 1) {
            Log.i("aaa", "程序切换成功: ");
        } else {
            ToastUtils.showShortToast(BaseApplication.appContext, "" + msgRsp.statusText);
        }
    }
}
