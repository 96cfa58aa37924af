/*
 * Applies a confirmed choice from the repair-type picker. It shows the chosen typeOptions label in
 * typeText and stores the first-column index as typeIndex.
 */
package com.mirotro.app_android.repair;

import android.view.View;

class RepairTypePickerListener implements com.bigkoo.pickerview.listener.OnOptionsSelectListener {

    final RepairAddActivity activity;

    RepairTypePickerListener(RepairAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // GetRepairTypesCallback fills typeOptions in the same order as repairTypes, so typeIndex
        // also indexes repairTypes.
        activity.typeText.setText(activity.typeOptions.get(options1) + "");
        activity.typeIndex = options1;
    }
}
