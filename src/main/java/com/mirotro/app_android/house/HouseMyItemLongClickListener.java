/*
 * Asks for confirmation before deleting a long-pressed house; the dialog's listener carries the
 * position on to deleteHouse only if the user confirms.
 */
package com.mirotro.app_android.house;

import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.dialog.CustomDialog;

class HouseMyItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final HouseMyActivity activity;

    HouseMyItemLongClickListener(HouseMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        CustomDialog customDialog = new CustomDialog(activity);
        customDialog.show();
        customDialog.setDialogTitle("删除房屋?");
        customDialog.setDialogText("您与该房屋的一切认证关系和权限同时删除");
        customDialog.setOnDialogClickListener(new DeleteHouseDialogListener(this, position));
        // Returning true consumes the long press, so the normal item click does not also fire.
        return true;
    }
}
