/*
 * Forwards a click on a coupon row's receive button to the CouponListAdapter's ItemClickListener,
 * with the clicked view and the bound row position. It does nothing while no listener is set.
 */
package com.mirotro.app_android.person.mine.adapter;

import android.view.View;

class CouponSelectClickListener implements View.OnClickListener {
  final CouponListAdapter adapter;
  final int position;

  CouponSelectClickListener(CouponListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (adapter.onItemClickListener != null) {
      adapter.onItemClickListener.onItemClick(v, position);
    }
  }
}
