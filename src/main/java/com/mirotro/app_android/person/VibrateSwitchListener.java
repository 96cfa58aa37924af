/*
 * Stores the vibrate state under the "switchVibrate" preference key and then sets shockSwitch to
 * the same state, so the saved value and the widget stay in step.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.SwitchView;

class VibrateSwitchListener implements SwitchView.OnStateChangedListener {

    final SettingActivity activity;

    VibrateSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleToOn() {
        SpUtil.put(activity, "switchVibrate", true);
        activity.shockSwitch.setState(true);
    }

    @Override
    public void toggleToOff() {
        SpUtil.put(activity, "switchVibrate", false);
        activity.shockSwitch.setState(false);
    }

}
