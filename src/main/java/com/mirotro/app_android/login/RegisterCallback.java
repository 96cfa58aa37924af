package com.mirotro.app_android.login;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.RegisterMsgRsp;

/**
 * Handles the RegisterMsg reply. In mode 0 (code request) status 1 starts the countdown; in mode 1
 * (registration) status 1 closes the screen. Otherwise statusText is shown.
 */
class RegisterCallback extends RxSubscriber {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object value) {
        RegisterMsgRsp rsp = (RegisterMsgRsp) value;
        if (rsp != null && rsp.status == 1) {
            if (activity.mode == 0) {
                ToastUtils.showShortToast(activity, "获取验证码成功!");
                activity.countDownTimer.start();
            } else {
                ToastUtils.showShortToast(activity, "注册成功");
                activity.finish();
            }
        } else if (rsp != null) {
            ToastUtils.showShortToast(activity, rsp.statusText + "");
        }
    }
}
