/*
 * Handles the reply to a phone-login code request. Status 1 shows a toast, starts
 * PhoneLoginActivity's countdown and sets codeSent, which lets the submit button go through. Any
 * other reply shows the server's statusText.
 */
package com.mirotro.app_android.login;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.FPGetVerifyCodeMsgRsp;

class PhoneGetCodeCallback extends RxSubscriber{

    final PhoneLoginActivity activity;

    PhoneGetCodeCallback(PhoneLoginActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object value) {
        FPGetVerifyCodeMsgRsp rsp = (FPGetVerifyCodeMsgRsp) value;
        if (rsp != null && rsp.status == 1) {
            ToastUtils.showShortToast(activity, "获取验证码成功!");
            // Starting the countdown locks the phone box and the get-code view for 60 seconds
            // through PhoneCountDownTimer.onTick.
            activity.countDownTimer.start();
            activity.codeSent = true;
        } else
            ToastUtils.showShortToast(activity, rsp.statusText + "");
    }
}
