package com.mirotro.app_android.order;

import com.mirotro.app_android.adapter.OrderRecordAdapter;

/**
 * OrderRecordFragment.refreshAdapter attaches this to the order adapter when that adapter is first
 * created.
 */
class OrderAdapterItemListener implements OrderRecordAdapter.OnItemDeleteListener {
    final OrderRecordFragment fragment;
    OrderAdapterItemListener(OrderRecordFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemDelete(int position) {

    }
}
