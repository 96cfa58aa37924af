/*
 * Opens the screen for adding a repair when the title bar's right-side text is tapped. It starts
 * RepairAddActivity for a result from the list activity, using request code 1.
 */
package com.mirotro.app_android.repair;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.widget.TitleBarView;

class AddRepairClickListener implements TitleBarView.OnRightTextOnClickListener {
    final RepairListActivity repairListActivity;

    AddRepairClickListener(RepairListActivity repairListActivity) {
        this.repairListActivity = repairListActivity;
    }

    @Override
    public void OnClick(View v) {
        Intent intent = new Intent(repairListActivity, RepairAddActivity.class);
        repairListActivity.startActivityForResult(intent, 1);
    }
}
