/*
 * Option-picker change listener for the add-house-user screen. It does nothing while the scrolled
 * selection changes, so only a confirmed selection takes effect.
 */
package com.mirotro.app_android.house;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

class HouseUserAddPickerListener implements OnOptionsSelectChangeListener
{
    final HouseUserAddAty activity;

    HouseUserAddPickerListener(HouseUserAddAty activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelectChanged(int options1, int option2, int options3)
    {
    }
}
