/*
 * Forwards a click on a cart row's select icon to the CartListAdapter's onItemClickListener with
 * the bound position. It does nothing when no listener is set.
 */
package com.mirotro.app_android.person.mine.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
  final CartListAdapter adapter;
  final int position;

  PositionClickListener(CartListAdapter adapter, int position) {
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
