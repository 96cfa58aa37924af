/*
 * Stores the shake switch state under the "switchShake" preference key and then sets shakeSwitch
 * to the same state, so the saved value and the widget stay in step.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.SwitchView;

class ShakeSwitchListener implements SwitchView.OnStateChangedListener {

    final SettingActivity activity;

    ShakeSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleToOn() {
        SpUtil.put(activity, "switchShake", true);
        activity.shakeSwitch.setState(true);
    }

    @Override
    public void toggleToOff() {
        SpUtil.put(activity, "switchShake", false);
        activity.shakeSwitch.setState(false);
    }

}
