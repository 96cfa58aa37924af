/*
 * Handles a cart row's subtract button. It looks up that row's GoodsBean by the captured position
 * and passes it to addOrSubCartGoods with isAdd false.
 */
package com.mirotro.app_android.person.mine.adapter;

import android.view.View;

class CartSubClickListener implements View.OnClickListener {
  final CartListAdapter adapter;
  final int position;

  CartSubClickListener(CartListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.addOrSubCartGoods(adapter.cartGoodsList.get(position), false);
  }
}
