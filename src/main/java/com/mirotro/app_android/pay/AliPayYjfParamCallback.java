/*
 * Handles the server reply that supplies Alipay payment info for PaySelectActivity. On status 1 it
 * opens MallWebActivity with payInfo as the page URL and an empty title. On any other status or on
 * onError, it re-enables the pay button so the user can try again. The loading view is handed to
 * the RxSubscriber base.
 */
package com.mirotro.app_android.pay;

import android.content.Intent;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.MallWebActivity;
import com.mirotro.appweb.messages.GetAliPayYJFParamMsgRsp;

class AliPayYjfParamCallback extends RxSubscriber {

    private final PaySelectActivity activity;

    AliPayYjfParamCallback(PaySelectActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object response) {
        GetAliPayYJFParamMsgRsp getAliPayYJFParamMsgRsp = (GetAliPayYJFParamMsgRsp) response;
        if (getAliPayYJFParamMsgRsp != null && getAliPayYJFParamMsgRsp.status == 1){// 成功
            Intent intent = new Intent(activity, MallWebActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", getAliPayYJFParamMsgRsp.payInfo);
            // On this path the pay button is left as it was, so it stays disabled while the web
            // page handles the payment.
            activity.startActivity(intent);
        }else {// 失败
            activity.payButton.setEnabled(true);
            // Shows the server's reason, and the button was re-enabled just above so the user can
            // retry.
            ToastUtils.showShortToast(activity, getAliPayYJFParamMsgRsp.statusText);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Re-enables the button after the base handling, so a failed request does not leave the
        // user stuck.
        activity.payButton.setEnabled(true);
    }

    @Override
    public void onFailure(String result) {
        // Defers to the base class only. Unlike onError, it leaves the pay button as it is.
        super.onFailure(result);
    }
}
