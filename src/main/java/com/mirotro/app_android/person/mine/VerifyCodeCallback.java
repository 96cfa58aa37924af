/*
 * Handles the reply to a phone-change verification code request. Status 1 shows a success toast,
 * starts the activity's countdown timer and sets codeRequested. Any other status shows the reply's
 * statusText as a toast.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.FPGetUMVerifyCodeMsgRsp;

class VerifyCodeCallback extends RxSubscriber {
    final ChangePhoneActivity changePhoneActivity;

    VerifyCodeCallback(ChangePhoneActivity changePhoneActivity, LoadingView loadingView) {
        // The loading view is handed to RxSubscriber, which this class extends.
        super(loadingView);
        this.changePhoneActivity = changePhoneActivity;
    }

    @Override
    protected void onSuccess(Object t) {
        FPGetUMVerifyCodeMsgRsp rsp = (FPGetUMVerifyCodeMsgRsp)t;
        if (rsp != null && rsp.status == 1){
            ToastUtils.showShortToast(changePhoneActivity, "获取验证码成功!");
            changePhoneActivity.countDownTimer.start();
            changePhoneActivity.codeRequested = true;
        }else{
            ToastUtils.showShortToast(changePhoneActivity, ""+rsp.statusText);
        }
    }
}
