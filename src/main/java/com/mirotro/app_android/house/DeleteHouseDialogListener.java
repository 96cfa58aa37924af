/*
 * Bridges the delete-confirmation dialog to HouseMyActivity.deleteHouse, passing along the
 * long-pressed position only when the user confirms.
 */
package com.mirotro.app_android.house;

import com.mirotro.app_android.dialog.CustomDialog;

class DeleteHouseDialogListener implements CustomDialog.OnDialogClickListener {
    final HouseMyItemLongClickListener owner;
    final int position;

    DeleteHouseDialogListener(HouseMyItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDialogClick(boolean ok) {
        // Cancel arrives as false and does nothing, so the house stays.
        if (ok) {
            owner.activity.deleteHouse(owner.activity.houseList, position);
        }
    }
}
