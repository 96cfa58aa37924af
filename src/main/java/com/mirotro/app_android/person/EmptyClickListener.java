/*
 * Accepts clicks on a SettingActivity view without taking any action.
 */
package com.mirotro.app_android.person;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final SettingActivity activity;

    EmptyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
