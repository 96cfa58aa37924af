/*
 * Forwards a tap on a coupon row's exchange button to the adapter's item listener, together with
 * the row position captured at bind time; the tap is dropped while no listener is set.
 */
package com.mirotro.app_android.service.adapter;

import android.view.View;

class CouponExchangeClickListener implements View.OnClickListener {
    final CouponExchangeAdapter adapter;
    final int position;

    CouponExchangeClickListener(CouponExchangeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
