/*
 * Stores the sound switch state under the "switchSound" preference key and then sets soundSwitch
 * to the same state, so the saved value and the widget stay in step.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.SwitchView;

class SoundSwitchListener implements SwitchView.OnStateChangedListener {

    final SettingActivity activity;

    SoundSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleToOn() {
        SpUtil.put(activity, "switchSound", true);
        activity.soundSwitch.setState(true);
    }

    @Override
    public void toggleToOff() {
        SpUtil.put(activity, "switchSound", false);
        activity.soundSwitch.setState(false);
    }

}
