/*
 * Reacts to plus and minus taps on a product row of the cart checkout screen. It changes that
 * product's quantity in OrderCartActivity.orderProducts, refreshes the adapter and rewrites the
 * total points text. Quantities stay between 1 and 99, and a tap that would leave that range
 * changes nothing at all.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.person.mine.adapter.OrderProductAdapter;
import com.mirotro.app_android.util.MoneyFormat;

class CartCountListener implements OrderProductAdapter.OnProductNumberClickListener {

    final OrderCartActivity activity;

    CartCountListener(OrderCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNumberClick(boolean isAdd, int position) {
        if (isAdd) {
            //商品最大购买量为99
            if (activity.orderProducts.get(position).quantity < 99) {
                activity.orderProducts.get(position).quantity = activity.orderProducts.get(position).quantity + 1;
                activity.adapter.notifyDataSetChanged();
                // The total is rebuilt from every row rather than adjusted by one price. For
                // example, prices 10 and 2.5 at quantities 2 and 3 give 20 + 7.5 = 27.5, which is
                // formatted by MoneyFormat and followed by the points unit.
                double permutationPointNumber = 0;
                for (int i = 0; i < activity.orderProducts.size(); i++) {
                    permutationPointNumber = permutationPointNumber + activity.orderProducts.get(i).price * activity.orderProducts.get(i).quantity;
                }
                activity.priceText.setText(MoneyFormat.format(permutationPointNumber) + " 积分");
            }
        } else {
            // At quantity 1 a minus tap is ignored, so no row drops to zero from this listener.
            if (activity.orderProducts.get(position).quantity > 1) {
                activity.orderProducts.get(position).quantity = activity.orderProducts.get(position).quantity - 1;
                activity.adapter.notifyDataSetChanged();
                double permutationPointNumber = 0;
                for (int i = 0; i < activity.orderProducts.size(); i++) {
                    permutationPointNumber = permutationPointNumber + activity.orderProducts.get(i).price * activity.orderProducts.get(i).quantity;
                }
                activity.priceText.setText(MoneyFormat.format(permutationPointNumber) + " 积分");
            }
        }
    }

}
