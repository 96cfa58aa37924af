/*
 * Reports the outcome of a points gift request to PointPresentActivity.
 */
package com.mirotro.app_android.login;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.PointPresentedMsgRsp;

/**
 * Handles the reply to a points gift. Status 1 closes the screen; otherwise statusText is shown.
 */
class PointPresentCallback extends RxSubscriber {

    final PointPresentActivity activity;

    PointPresentCallback(PointPresentActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object value) {
        PointPresentedMsgRsp rsp = (PointPresentedMsgRsp) value;
        // Success requires status 1. A null reply shows no toast and keeps the screen open.
        if (rsp != null && rsp.status == 1) {
            ToastUtils.showShortToast(activity, "赠送成功");
            activity.finish();
        } else if (rsp != null) {
            // Any other status keeps the screen open and shows the server's statusText.
            ToastUtils.showShortToast(activity, rsp.statusText + "");
        }
    }
}
