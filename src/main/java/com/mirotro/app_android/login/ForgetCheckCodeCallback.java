/*
 * Handles the reply to a forgot-password code check. On status 1 it opens NewPwdActivity with the
 * trimmed phone number as the "phone" extra, then finishes this screen so that Back does not
 * return to it. Any other status shows the server's statusText in a toast. A null reply is
 * ignored.
 */
package com.mirotro.app_android.login;

import android.content.Intent;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.FPCheckVerifyCodeMsgRsp;

class ForgetCheckCodeCallback extends RxSubscriber {

    final ForgetPwdActivity activity;

    ForgetCheckCodeCallback(ForgetPwdActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object value) {
        FPCheckVerifyCodeMsgRsp rsp = (FPCheckVerifyCodeMsgRsp) value;
        if (rsp != null && rsp.status == 1) {
            Intent intent = new Intent(activity, NewPwdActivity.class);
            // The number is read from the edit box when the reply arrives, not when the request
            // was sent.
            intent.putExtra("phone", activity.phoneEdit.getText().toString().trim());
            activity.startActivity(intent);
            activity.finish();
        } else if (rsp != null)
            ToastUtils.showShortToast(activity, rsp.statusText + "");
    }
}
