/*
 * Applies the type the user confirms in the picker to ComplaintAddActivity.
 */
package com.mirotro.app_android.complaint;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class TypeSelectListener implements OnOptionsSelectListener {

    final ComplaintAddActivity activity;

    TypeSelectListener(ComplaintAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // Only the first picker column is used. Its index selects the name shown and is also
        // stored as typeIndex.
        activity.typeTextView.setText("" + activity.typeNames.get(options1));
        activity.typeIndex = options1;
    }
}
