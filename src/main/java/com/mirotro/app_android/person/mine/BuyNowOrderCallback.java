/*
 * Handles the reply to an order placed from OrderActivity. When the status is 1, it shows a
 * success toast, returns result code 2 with a "refresh" extra to the caller, closes the screen and
 * posts a RefreshEvent on EventBus. Any other status shows the server's status text instead. The
 * loading view passed to the constructor and the network-error handling are left to RxSubscriber.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.AddOrderMsgRsp;
import com.mirotro.app_android.event.RefreshEvent;

class BuyNowOrderCallback extends RxSubscriber {

    final OrderActivity activity;

    BuyNowOrderCallback(OrderActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object response) {
        final AddOrderMsgRsp mAddOrderRsp = (AddOrderMsgRsp) response;
        if (mAddOrderRsp != null && mAddOrderRsp.status == 1) { //下单成功
            ToastUtils.showShortToast(activity, "下单成功!");
            Intent mintent = new Intent();
            mintent.putExtra("refresh", true);
            // setResult must run before finish so that the calling screen receives code 2 and the
            // "refresh" extra.
            activity.setResult(2, mintent);
            activity.finish();
            org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent(true));
        } else {  //失败
            ToastUtils.showShortToast(activity, mAddOrderRsp.statusText + "");
        }
    }

    @Override
    public void onNetError() {
        super.onNetError();
    }

}
