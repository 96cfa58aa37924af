package com.mirotro.app_android.repair;

/**
 * The callback ignores option changes; only the confirm listener acts.
 */
class NoOpPickerListener implements com.bigkoo.pickerview.d.d_2 {
    final RepairAddActivity activity;

    NoOpPickerListener(RepairAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int options1, int options2, int options3) {

    }
}
