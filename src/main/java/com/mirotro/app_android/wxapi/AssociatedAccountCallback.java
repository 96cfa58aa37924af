/*
 * Handles the server reply to an account-association request: a status of 1 hands the reply to
 * WeChatHelper.navigateToLogin, which opens the login screen, and any other status shows the
 * reply's statusText as a toast while the activity stays open.
 */
package com.mirotro.app_android.wxapi;

import android.support.v7.app.AppCompatActivity;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.AssociatedAccountMsgRsp;

final class AssociatedAccountCallback extends RxSubscriber {

    final AppCompatActivity activity;

    AssociatedAccountCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object result) {
        AssociatedAccountMsgRsp rsp = (AssociatedAccountMsgRsp) result;
        if (rsp != null) {
            if (rsp.status == 1) {
                //登录
                WeChatHelper.navigateToLogin(activity,rsp);
            } else {
                ToastUtils.showShortToast(activity, rsp.statusText);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Runs the base error handling first, then ends the activity the request was made from; a
        // null activity is skipped.
        super.onError(e);
        if (activity != null) {
            activity.finish();
        }
    }
}
