/*
 * Implements the picker library's selection-change callback with an empty body. Moving through
 * options while the picker is open has no effect.
 */
package com.mirotro.app_android.repair;

class NoOpPickerChangeListener implements com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener {

    final RepairAddActivity activity;

    NoOpPickerChangeListener(RepairAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {

    }
}
