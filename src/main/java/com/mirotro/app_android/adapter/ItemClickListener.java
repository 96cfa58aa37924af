/*
 * Handles clicks on one order row's delete view: it passes the position captured at bind time to
 * the adapter's listener, and does nothing if no listener is registered.
 */
package com.mirotro.app_android.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final OrderRecordAdapter adapter;
    final int position;

    ItemClickListener(OrderRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null)
            adapter.listener.onItemDelete(position);
    }
}
