/*
 * Handles the reply to a password update from NewPwdActivity. Status 1 shows a success toast and
 * finishes the screen. Any other reply shows the server's statusText and leaves the screen open so
 * the user can try again.
 */
package com.mirotro.app_android.login;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.FPUpdatePasswordMsgRsp;

class UpdatePasswordCallback extends RxSubscriber {

    final NewPwdActivity activity;

    UpdatePasswordCallback(NewPwdActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object value) {
        FPUpdatePasswordMsgRsp rsp = (FPUpdatePasswordMsgRsp) value;
        if (rsp != null && rsp.status == 1) {
            ToastUtils.showShortToast(activity, "修改密码成功!");
            activity.finish();
        } else
            ToastUtils.showShortToast(activity, rsp.statusText + "");
    }
}
