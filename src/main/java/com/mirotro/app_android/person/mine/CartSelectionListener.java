/*
 * Reacts to cart change notifications from the adapter, recomputing the activity's selection state
 * only when the reported isEdit flag is true.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.person.mine.adapter.CartListAdapter;

class CartSelectionListener implements CartListAdapter.OnCartChangedListener {
    final CartActivity cartActivity;

    CartSelectionListener(CartActivity cartActivity) {
        this.cartActivity = cartActivity;
    }

    @Override
    public void onCartChanged(boolean isEdit) {
        if (isEdit)
            cartActivity.refreshSelectionState();
    }
}
