/*
 * Opens the system notification settings for this app when the dialog button is pressed, choosing
 * the intent form by Android version.
 */
package com.mirotro.app_android.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class NotificationSettingsDialogListener implements OnDialogButtonClickListener {

    final SettingActivity activity;

    NotificationSettingsDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        Intent intent_notify = new Intent();
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 26 (Android 8.0) and later receive the package through Settings.EXTRA_APP_PACKAGE.
        if (sdkVersion >= Build.VERSION_CODES.O) {//8.0以上
            intent_notify.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent_notify.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getApplicationInfo().packageName);
        } else if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP && sdkVersion < Build.VERSION_CODES.O) {//5.x-7.x版本
            intent_notify.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent_notify.putExtra("app_package", activity.getApplicationInfo().packageName);
            intent_notify.putExtra("app_uid", activity.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//4.4及以下版本
            intent_notify.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent_notify.setData(Uri.fromParts("package", activity.getApplicationInfo().packageName, null));
        }
        activity.startActivity(intent_notify);
        return false;
    }

}
