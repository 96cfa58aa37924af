/*
 * Receives the reply to the order-detail request and hands it to OrderDetailActivity in order:
 * receiver, order summary, then items and a list refresh. A null reply or null order changes
 * nothing, and the loading view is handled by the RxSubscriber base.
 */
package com.mirotro.app_android.order;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Order;
import com.mirotro.appweb.messages.GetOrderMsgRsp;

class OrderDetailCallback extends RxSubscriber{
    final OrderDetailActivity activity;
    OrderDetailCallback(OrderDetailActivity activity, LoadingView loadingView){
        super(loadingView);
        this.activity = activity;
    }
    @Override
    protected void onSuccess(Object data) {
        GetOrderMsgRsp rsp = (GetOrderMsgRsp)data;
        if(rsp != null && rsp.order != null) {
            Order order = rsp.order;
            activity.showReceiver(order.receiver, order.mobileNo,order.address);
            activity.showOrder(rsp.order);
            activity.items.addAll(rsp.order.itemList);
            activity.refreshItems();
        }
    }

    @Override
    public void onNetError() {
        super.onNetError();
    }
}
