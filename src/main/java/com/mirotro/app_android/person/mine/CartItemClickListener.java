/*
 * Handles taps on cart list rows. In edit mode a tap toggles that row's delete selection.
 * Otherwise it opens ProductActivity for the tapped item, passing its goodsId under the "goodsId"
 * extra that ProductActivity reads in initData.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CartItemClickListener implements AdapterView.OnItemClickListener {
    final CartActivity cartActivity;

    CartItemClickListener(CartActivity cartActivity) {
        this.cartActivity = cartActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (cartActivity.isEditing){
            cartActivity.toggleDeleteSelection(position);
            return;
        }
        Intent detail = new Intent(cartActivity, ProductActivity.class);
        detail.putExtra("goodsId", cartActivity.cartItems.get(position).goodsId);
        cartActivity.startActivity(detail);
    }
}
