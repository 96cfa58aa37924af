/*
 * An empty change listener for HouseAddActivity's identity picker, so wheel movements before
 * confirmation change nothing.
 */
package com.mirotro.app_android.house;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

class IdentityPickerDismissListener implements OnOptionsSelectChangeListener {

    final HouseAddActivity activity;

    IdentityPickerDismissListener(HouseAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {

    }
}
