/*
 * Handles the reply to a forgot-password code request. Status 1 shows a toast, starts the
 * activity's resend countdown and sets its codeSent flag. Any other reply shows the server's
 * statusText.
 */
package com.mirotro.app_android.login;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.FPGetVerifyCodeMsgRsp;

class ForgetGetCodeCallback extends RxSubscriber {

    final ForgetPwdActivity activity;

    ForgetGetCodeCallback(ForgetPwdActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object value) {
        FPGetVerifyCodeMsgRsp rsp = (FPGetVerifyCodeMsgRsp) value;
        if (rsp != null && rsp.status == 1) {
            ToastUtils.showShortToast(activity, "获取验证码成功!");
            // The timer is started only on success, so a failed request leaves the get-code
            // control usable straight away.
            activity.codeTimer.start();
            activity.codeSent = true;
        } else
            ToastUtils.showShortToast(activity, rsp.statusText + "");
    }
}
