/*
 * Click handler on the login screen that passes the LoginActivity to
 * WeChatHelper.launchWeChatLogin to start WeChat sign-in. This listener does nothing with the
 * outcome.
 */
package com.mirotro.app_android.login;

import android.view.View;

import com.mirotro.app_android.wxapi.WeChatHelper;

class WeChatLoginListener implements View.OnClickListener {

    final LoginActivity activity;

    WeChatLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeChatHelper.launchWeChatLogin(activity);
    }
}
