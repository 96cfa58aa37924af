/*
 * Keyboard action listener that calls LoginActivity.login() when EditKeyboardHelper reports the
 * edit box's action key, so pressing that key submits the login form.
 */
package com.mirotro.app_android.login;

import com.mirotro.app_android.util.EditKeyboardHelper;

class LoginActionListener implements EditKeyboardHelper.ActionListener {

    final LoginActivity activity;

    LoginActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.login();
    }
}
