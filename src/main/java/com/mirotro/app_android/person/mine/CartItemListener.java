/*
 * Receives the adapter's own item callback and routes it by mode: in edit mode it toggles the
 * row's delete selection, otherwise its pay selection. An absent or empty cart list is ignored.
 */
package com.mirotro.app_android.person.mine;

import android.view.View;

import com.mirotro.app_android.person.mine.adapter.CartListAdapter;

class CartItemListener implements CartListAdapter.OnItemClickListener {
    final CartActivity cartActivity;

    CartItemListener(CartActivity cartActivity) {
        this.cartActivity = cartActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (cartActivity.cartItems == null || cartActivity.cartItems.size() == 0) return;
        if (cartActivity.isEditing){
            cartActivity.toggleDeleteSelection(position);
        }else {
            cartActivity.togglePaySelection(position);
        }
    }
}
