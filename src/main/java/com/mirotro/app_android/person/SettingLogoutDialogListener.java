/*
 * Links the logout confirmation dialog to SettingActivity: only a confirmed click calls logout(),
 * and cancelling does nothing.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.dialog.CustomDialog;

class SettingLogoutDialogListener implements CustomDialog.OnDialogClickListener{

    private final SettingActivity settingActivity;

    SettingLogoutDialogListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onDialogClick(boolean isOk) {
        if (isOk) {
            settingActivity.logout();
        }
    }
}
