/*
 * Handles a cart row's add button. It looks up that row's GoodsBean by the captured position and
 * passes it to addOrSubCartGoods with isAdd true.
 */
package com.mirotro.app_android.person.mine.adapter;

import android.view.View;

class CartAddClickListener implements View.OnClickListener {
  final CartListAdapter adapter;
  final int position;

  CartAddClickListener(CartListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.addOrSubCartGoods(adapter.cartGoodsList.get(position), true);
  }
}
