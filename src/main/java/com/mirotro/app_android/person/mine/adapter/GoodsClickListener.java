/*
 * Opens ProductActivity for the clicked goods, passing its goodsId as the "goodsId" extra. It
 * starts the activity for a result with request code 1 from the adapter's context, which must be
 * an Activity for the cast to succeed.
 */
package com.mirotro.app_android.person.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.person.mine.ProductActivity;
import com.mirotro.appweb.data.Goods;

class GoodsClickListener implements View.OnClickListener {
  final IntegralGoodsAdapter adapter;
  final Goods goods;

  GoodsClickListener(IntegralGoodsAdapter adapter, Goods goods) {
    this.adapter = adapter;
    this.goods = goods;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(adapter.context, ProductActivity.class);
    intent.putExtra("goodsId", goods.goodsId);
    ((Activity) adapter.context).startActivityForResult(intent, 1);
  }
}
