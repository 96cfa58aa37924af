/*
 * Reports a click on an order row's subtract button to the adapter's OnProductNumberClickListener
 * as isAdd false with the bound position. The click is ignored when no listener is set.
 */
package com.mirotro.app_android.person.mine.adapter;

import android.view.View;

class OrderSubClickListener implements View.OnClickListener {
  final OrderProductAdapter adapter;
  final int position;

  OrderSubClickListener(OrderProductAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (adapter.onNumberClickListener != null) {
      adapter.onNumberClickListener.onNumberClick(false, position);
    }
  }
}
