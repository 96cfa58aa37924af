/*
 * Applies a confirmed choice from the time picker. The first-column index is stored as timeIndex,
 * and the matching timeOptions label is shown in timeText; the other two columns are ignored.
 */
package com.mirotro.app_android.repair;

import android.view.View;

class RepairPositionPickerListener implements com.bigkoo.pickerview.listener.OnOptionsSelectListener {

    final RepairAddActivity activity;

    RepairPositionPickerListener(RepairAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        activity.timeIndex = options1;
        // The index must be within timeOptions; a null entry shows as "null".
        activity.timeText.setText(activity.timeOptions.get(options1) + "");
    }
}
