/*
 * Applies a picker selection to ReleaseStripAddActivity. It stores the first-column index as
 * selectedTimeIndex and shows the matching timeLabels entry in timeText; other columns are
 * ignored, and the index must lie within timeLabels.
 */
package com.mirotro.app_android.service;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class OptionsSelectWithViewListener implements OnOptionsSelectListener {
    final ReleaseStripAddActivity owner;

    OptionsSelectWithViewListener(ReleaseStripAddActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionsSelect(int originX, int originY, int originZ, View v) {
        owner.selectedTimeIndex = originX;
        owner.timeText.setText(owner.timeLabels.get(originX) + "");
    }
}
