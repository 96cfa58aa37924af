package com.mirotro.app_android.login;

import cn.smssdk.EventHandler;

/**
 * SMS SDK handler registered by RegisterActivity. Codes are requested and checked through
 * RegisterMsg, so SDK events change nothing on the screen.
 */
class RegisterEventHandler extends EventHandler {

    final RegisterActivity activity;

    RegisterEventHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {

    }
}
