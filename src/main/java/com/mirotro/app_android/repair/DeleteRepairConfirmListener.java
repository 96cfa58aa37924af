/*
 * Handles the answer to the delete dialog opened from the adapter's delete action. On OK it hands
 * the exact Repair it was built with to the list activity's deleteRepair; cancel does nothing.
 */
package com.mirotro.app_android.repair;

import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.appweb.data.Repair;

class DeleteRepairConfirmListener implements CustomDialog.OnDialogClickListener {
    final RepairDeleteClickListener owner;
    final Repair repair;

    DeleteRepairConfirmListener(RepairDeleteClickListener owner, Repair repair) {
        this.owner = owner;
        this.repair = repair;
    }

    @Override
    public void onDialogClick(boolean ok) {
        if (ok) {
            owner.repairListActivity.deleteRepair(repair);
        }
    }
}
