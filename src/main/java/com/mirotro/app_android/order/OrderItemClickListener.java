/*
 * Opens OrderDetailActivity for the tapped row, passing that order's id and number from the
 * fragment's orders list at the clicked index, so that index must match the list the adapter
 * shows.
 */
package com.mirotro.app_android.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderRecordFragment fragment;
    OrderItemClickListener(OrderRecordFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
        intent.putExtra("orderId",fragment.orders.get(i).orderId);
        intent.putExtra("orderNo",fragment.orders.get(i).orderNo);
        fragment.startActivity(intent);
    }
}
