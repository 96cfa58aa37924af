/*
 * Confirms order submission on the single order screen: an OK tap calls OrderActivity.submitOrder,
 * and cancelling does nothing.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.dialog.CustomDialog;

class OrderDialogListener implements CustomDialog.OnDialogClickListener {

    final OrderActivity activity;

    OrderDialogListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(boolean isOK) {
        if(isOK) {  //提交订单
            activity.submitOrder();
        }
    }

}
