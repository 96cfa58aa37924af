/*
 * Handles the answer to the long-press delete dialog. On OK it looks up the repair at the stored
 * list position and passes it to the list activity's deleteRepair; cancel does nothing.
 */
package com.mirotro.app_android.repair;

import com.mirotro.app_android.dialog.CustomDialog;

class DeleteConfirmListener implements CustomDialog.OnDialogClickListener {
    final RepairItemLongClickListener owner;
    final int position;

    DeleteConfirmListener(RepairItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDialogClick(boolean ok) {
        if (ok) {
            owner.repairListActivity.deleteRepair(owner.repairListActivity.repairs.get(position));
        }
    }
}
