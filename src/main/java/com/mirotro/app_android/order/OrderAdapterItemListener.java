/*
 * Deletes an order when its row's delete action fires in the order list. It builds a delete
 * request with the stored user id and the order at that row, and sends it with a
 * DeleteOrderCallback that gets the same fragment and position.
 */
package com.mirotro.app_android.order;

import com.mirotro.app_android.adapter.OrderRecordAdapter;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.DeleteOrderMsg;

class OrderAdapterItemListener implements OrderRecordAdapter.OnItemDeleteListener {
    final OrderRecordFragment fragment;
    OrderAdapterItemListener(OrderRecordFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemDelete(int position) {
        DeleteOrderMsg msg = new DeleteOrderMsg();
        msg.userId = SpUtil.get(fragment.getActivity(), "userId", "").toString();
        msg.orderId = fragment.orders.get(position).orderId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new DeleteOrderCallback(fragment, position));
    }
}
