/*
 * Click handler on the login screen that starts PhoneLoginActivity. LoginActivity is not finished
 * here, so it stays underneath the new screen.
 */
package com.mirotro.app_android.login;

import android.content.Intent;
import android.view.View;

class OpenPhoneLoginListener implements View.OnClickListener {

    final LoginActivity activity;

    OpenPhoneLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent phoneIntent = new Intent(activity, PhoneLoginActivity.class);
        activity.startActivity(phoneIntent);
    }
}
