/*
 * Handles the order-list reply for OrderRecordFragment, replacing or extending its orders, then
 * updates the refresh layout, the status views and the adapter.
 */
package com.mirotro.app_android.order;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetOrdersMsgRsp;

class OrderListCallback extends RxSubscriber{
    final OrderRecordFragment fragment;
    private final boolean firstPage;

    OrderListCallback(OrderRecordFragment fragment,LoadingView loadingView){
        super(loadingView);
        this.fragment = fragment;
        // Read here, not in onSuccess, because orderTime is the cursor of the request this
        // callback belongs to and refresh or load more may change it before the reply arrives.
        this.firstPage = fragment.orderTime == 0;
    }
    @Override
    protected void onSuccess(Object data) {
        GetOrdersMsgRsp rsp = (GetOrdersMsgRsp)data;
        fragment.netErrorView.removeNetErrorView();
        // Each success first re-enables load more, so a refresh after the end was reached lets
        // paging resume.
        fragment.refreshLayout.setLoadmoreFinished(false);
        // orderTime 0 when the request was made marks a first load, refresh or retry, and the result replaces the list.
        // Otherwise it is a further page appended after the existing orders.
        if(firstPage){
            fragment.orders.clear();
            fragment.refreshLayout.finishRefresh();
        }else{
            fragment.refreshLayout.finishLoadmore();
            // An empty or missing page on load more means no further orders remain, so load more
            // is switched off; a null reply leaves it on.
            if(rsp != null && (rsp.orderList == null || (rsp.orderList.size() == 0))){
                fragment.refreshLayout.setLoadmoreFinished(true);
            }
        }
        if(rsp != null && rsp.orderList != null && rsp.orderList.size() >0 ){
            fragment.orders.addAll(rsp.orderList);
        }
        if(fragment.orders != null && fragment.orders.size() > 0){
            fragment.noDataView.removeNoDataView();
            fragment.refreshAdapter();
        }else{
            fragment.refreshAdapter();
            fragment.noDataView.addNoDataView();
        }
    }

    @Override
    public void onNetError() {
        fragment.netErrorView.addNetErrorView();
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadmore();
        // A failed request empties the list whether it was a refresh or a further page.
        fragment.orders.clear();
        fragment.refreshAdapter();
    }
}
