/*
 * Stores the light switch state under the "switchLight" preference key and then sets lightSwitch
 * to the same state, so the saved value and the widget stay in step.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.SwitchView;

class LightSwitchListener implements SwitchView.OnStateChangedListener {

    final SettingActivity activity;

    LightSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleToOn() {
        SpUtil.put(activity, "switchLight", true);
        activity.lightSwitch.setState(true);
    }

    @Override
    public void toggleToOff() {
        SpUtil.put(activity, "switchLight", false);
        activity.lightSwitch.setState(false);
    }

}
