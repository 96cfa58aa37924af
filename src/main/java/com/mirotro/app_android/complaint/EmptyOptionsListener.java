/*
 * Receives picker selection-change events and ignores them; TypeSelectListener handles the
 * confirmed choice.
 */
package com.mirotro.app_android.complaint;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

class EmptyOptionsListener implements OnOptionsSelectChangeListener {

    final ComplaintAddActivity activity;

    EmptyOptionsListener(ComplaintAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {

    }
}
