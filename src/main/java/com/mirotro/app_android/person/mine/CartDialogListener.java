/*
 * Confirms order submission on the cart screen: only an OK tap calls
 * OrderCartActivity.submitOrder, and a cancel does nothing.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.dialog.CustomDialog;

class CartDialogListener implements CustomDialog.OnDialogClickListener {

    final OrderCartActivity activity;

    CartDialogListener(OrderCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(boolean isOK) {
        if(isOK) {  //提交订单
            activity.submitOrder();
        }
    }

}
