/*
 * Switches the cart between browse and edit modes when the title bar's right text is tapped. It
 * sets the edit flag on every cart item and the activity's isEditing flag. It also swaps which
 * bottom bar shows and changes the label between "编辑" and "完成". Nothing happens while the cart
 * list is null or empty.
 */
package com.mirotro.app_android.person.mine;

import android.view.View;

import com.mirotro.app_android.entity.GoodsBean;
import com.mirotro.app_android.widget.TitleBarView;

class CartEditToggleListener implements TitleBarView.OnRightTextOnClickListener {
    final CartActivity cartActivity;

    CartEditToggleListener(CartActivity cartActivity) {
        this.cartActivity = cartActivity;
    }

    @Override
    public void OnClick(View v) {
        if (cartActivity.cartItems == null || cartActivity.cartItems.size() == 0) return;
        if (cartActivity.isEditing){
            for (GoodsBean bean : cartActivity.cartItems){
                bean.edit = false;
            }
            cartActivity.adapter.notifyDataSetChanged();
            cartActivity.isEditing = false;
            cartActivity.buyLayout.setVisibility(View.VISIBLE);
            cartActivity.deleteLayout.setVisibility(View.GONE);
            cartActivity.titleBarView.setRightText("编辑");
            // Only the exit branch re-runs refreshSelectionState, because the buy bar comes back
            // into view there.
            cartActivity.refreshSelectionState();
        }else {
            for (GoodsBean bean : cartActivity.cartItems){
                bean.edit = true;
            }
            cartActivity.adapter.notifyDataSetChanged();
            cartActivity.isEditing = true;
            cartActivity.buyLayout.setVisibility(View.GONE);
            cartActivity.deleteLayout.setVisibility(View.VISIBLE);
            cartActivity.titleBarView.setRightText("完成");
        }
    }
}
