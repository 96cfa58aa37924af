/*
 * Handles the server reply to a WeChat login: status 1 opens the login screen through
 * navigateToLogin, status -1 opens the association dialog for the reply's openId, and any other
 * status shows statusText as a toast; a null reply does nothing.
 */
package com.mirotro.app_android.wxapi;

import android.support.v7.app.AppCompatActivity;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.WeChatLoginMsgRsp;

final class WeChatLoginCallback extends RxSubscriber {

    final AppCompatActivity activity;

    WeChatLoginCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object result) {
        WeChatLoginMsgRsp rsp = (WeChatLoginMsgRsp) result;
        if (rsp != null) {
            if (rsp.status == 1) {
                //登录
                WeChatHelper.navigateToLogin(activity,rsp);
            } else if (rsp.status == -1) {
                //关联账号
                WeChatHelper.showAssociateDialog(activity,rsp.openId);
            } else {
                ToastUtils.showShortToast(activity, rsp.statusText);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors run the base handling and then end the activity, unless the activity is null.
        super.onError(e);
        if (activity != null) {
            activity.finish();
        }
    }
}
