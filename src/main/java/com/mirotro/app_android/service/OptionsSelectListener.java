/*
 * Listens to option-picker changes for ReleaseStripAddActivity but ignores them all. Only
 * OptionsSelectWithViewListener changes the activity.
 */
package com.mirotro.app_android.service;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

class OptionsSelectListener implements OnOptionsSelectChangeListener {
    final ReleaseStripAddActivity owner;

    OptionsSelectListener(ReleaseStripAddActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionsSelectChanged(int originX, int originY, int originZ) {
    }
}
