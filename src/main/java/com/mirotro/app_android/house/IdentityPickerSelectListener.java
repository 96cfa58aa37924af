/*
 * Applies a confirmed identity choice to HouseAddActivity: it stores the chosen index, shows the
 * matching label from items, and reveals optionalLayout only for index 2, hiding it for any other
 * choice.
 */
package com.mirotro.app_android.house;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

class IdentityPickerSelectListener implements OnOptionsSelectListener {

    final HouseAddActivity activity;
    final List items;

    IdentityPickerSelectListener(HouseAddActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // The index is stored raw, so items must be the same list shown in the picker for options1
        // to point at the right label.
        activity.identityIndex = options1;
        activity.identityText.setText("" + items.get(options1));
        // For example, picking the third item shows the optional layout, and picking the first
        // again hides it.
        if (options1 == 2) {
            activity.optionalLayout.setVisibility(View.VISIBLE);
        } else {
            activity.optionalLayout.setVisibility(View.GONE);
        }
    }
}
