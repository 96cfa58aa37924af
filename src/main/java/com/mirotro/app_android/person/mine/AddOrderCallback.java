/*
 * Handles the reply to an order submission made from OrderCartActivity. Status 1 toasts success,
 * finishes that activity with result code 2 and refresh=true, and posts RefreshEvent(true). Any
 * other reply toasts the server's statusText. The LoadingView is handed to the RxSubscriber
 * constructor.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.AddOrderMsgRsp;

import org.greenrobot.eventbus.EventBus;
import com.mirotro.app_android.event.RefreshEvent;

class AddOrderCallback extends RxSubscriber {

    final OrderCartActivity activity;

    AddOrderCallback(OrderCartActivity activity,
            LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {

        AddOrderMsgRsp msgRsp = (AddOrderMsgRsp) o;
        if (msgRsp != null && msgRsp.status == 1) {

            ToastUtils.showShortToast(activity, "下单成功!");

            Intent data = new Intent();
            data.putExtra("refresh", true);
            // CartActivity.onActivityResult matches exactly this result code and the refresh
            // extra.
            activity.setResult(2, data);
            activity.finish();

            EventBus.getDefault().post(new RefreshEvent(true));

        } else {
            // Concatenating with "" renders a null statusText as the text "null".
            ToastUtils.showShortToast(activity, msgRsp.statusText + "");
        }
    }

    @Override
    public void onNetError() {
        super.onNetError();
    }

}
