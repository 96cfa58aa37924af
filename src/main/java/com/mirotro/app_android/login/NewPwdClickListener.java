/*
 * Click handler for the new-password screen. It passes the text of oldPwdEdit and newPwdEdit to
 * checkNewPassword and calls submitNewPwd only when that check returns true.
 */
package com.mirotro.app_android.login;

import android.view.View;

class NewPwdClickListener implements View.OnClickListener {

    final NewPwdActivity activity;

    NewPwdClickListener(NewPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkNewPassword(activity.oldPwdEdit.getText().toString(), activity.newPwdEdit.getText().toString())) {
            return;
        }
        activity.submitNewPwd();
    }
}
