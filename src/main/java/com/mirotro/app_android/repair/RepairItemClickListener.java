/*
 * Opens RepairDetailActivity for the tapped row, passing the Repair at that position as the
 * Serializable extra "repair". It uses request code 0, distinct from the 1 used when adding a
 * repair.
 */
package com.mirotro.app_android.repair;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class RepairItemClickListener implements AdapterView.OnItemClickListener {
    final RepairListActivity repairListActivity;

    RepairItemClickListener(RepairListActivity repairListActivity) {
        this.repairListActivity = repairListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(repairListActivity, RepairDetailActivity.class);
        intent.putExtra("repair", (Serializable) repairListActivity.repairs.get(position));
        repairListActivity.startActivityForResult(intent, 0);
    }
}
