/*
 * Shows a confirmation dialog when a complaint row is long-pressed and hands the row position to
 * ComplaintDeleteConfirmListener, which deletes the complaint if the user confirms.
 */
package com.mirotro.app_android.complaint;

import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.dialog.CustomDialog;

class ComplaintItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ComplaintListActivity activity;

    ComplaintItemLongClickListener(ComplaintListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        CustomDialog customDialog = new CustomDialog(activity);
        customDialog.show();
        customDialog.setDialogTitle("删除该投诉?");
        customDialog.setDialogText("");
        customDialog.setOnDialogClickListener(new ComplaintDeleteConfirmListener(this, position));
        // Returning true consumes the long press, so the item click that opens the detail screen
        // does not also fire.
        return true;
    }
}
