/*
 * Handles the reply to a change-password request from ChangePwdActivity. Status 1 shows a success
 * toast and closes the activity, and status 0 reports a wrong old password. Any other status, or a
 * null reply, shows nothing, and the screen stays open.
 */
package com.mirotro.app_android.login;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.UpdateLoginPasswordMsgRsp;

class ChangePwdCallback extends RxSubscriber {

    final ChangePwdActivity activity;

    ChangePwdCallback(ChangePwdActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object value) {
        UpdateLoginPasswordMsgRsp msgRsp = (UpdateLoginPasswordMsgRsp) value;
        if (msgRsp != null && msgRsp.status == 1) {
            ToastUtils.showShortToast(activity, "修改成功");
            activity.finish();
        } else if (msgRsp != null && msgRsp.status == 0) {
            ToastUtils.showShortToast(activity, "原密码错误!");
        }
    }
}
