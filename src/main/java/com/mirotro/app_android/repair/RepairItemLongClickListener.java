/*
 * On a long press on a repair row, shows a dialog asking whether to delete this repair. The row
 * position goes to DeleteConfirmListener, which resolves the repair only if OK is tapped.
 */
package com.mirotro.app_android.repair;

import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.dialog.CustomDialog;

class RepairItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final RepairListActivity repairListActivity;

    RepairItemLongClickListener(RepairListActivity repairListActivity) {
        this.repairListActivity = repairListActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final CustomDialog customDialog = new CustomDialog(repairListActivity);
        customDialog.show();
        customDialog.setDialogTitle("删除该报修?");
        customDialog.setDialogText("");
        customDialog.setOnDialogClickListener(new DeleteConfirmListener(this, position));
        // Returning true marks the long press as handled.
        return true;
    }
}
