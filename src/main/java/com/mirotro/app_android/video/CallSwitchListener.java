/*
 * Checked-change listener bound to a CallActivity. Toggling the compound button has no effect
 * because onCheckedChanged has an empty body.
 */
package com.mirotro.app_android.video;

import android.widget.CompoundButton;

class CallSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CallActivity activity;

    CallSwitchListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    }
}
