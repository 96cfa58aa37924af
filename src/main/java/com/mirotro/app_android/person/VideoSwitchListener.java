/*
 * Stores the video switch state under the "switchVideo" preference key and then sets videoSwitch
 * to the same state, so the saved value and the widget stay in step.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.SwitchView;

class VideoSwitchListener implements SwitchView.OnStateChangedListener {

    final SettingActivity activity;

    VideoSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleToOn() {
        SpUtil.put(activity, "switchVideo", true);
        activity.videoSwitch.setState(true);
    }

    @Override
    public void toggleToOff() {
        SpUtil.put(activity, "switchVideo", false);
        activity.videoSwitch.setState(false);
    }

}
