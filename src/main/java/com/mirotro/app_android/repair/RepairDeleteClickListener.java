/*
 * Reacts to the repair adapter's delete action by showing a confirmation dialog that asks whether
 * to delete this repair, with empty body text. The chosen Repair goes to
 * DeleteRepairConfirmListener, which deletes it only when OK is tapped.
 */
package com.mirotro.app_android.repair;

import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.app_android.repair.a.RepairListAdapter;
import com.mirotro.appweb.data.Repair;

class RepairDeleteClickListener implements RepairListAdapter.OnRepairActionListener {
    final RepairListActivity repairListActivity;

    RepairDeleteClickListener(RepairListActivity repairListActivity) {
        this.repairListActivity = repairListActivity;
    }

    @Override
    public void onRepairSelected(Repair repair) {
        final CustomDialog customDialog = new CustomDialog(repairListActivity);
        customDialog.show();
        customDialog.setDialogTitle("删除该报修?");
        customDialog.setDialogText("");
        customDialog.setOnDialogClickListener(new DeleteRepairConfirmListener(this, repair));
    }
}
