package com.mirotro.app_android.login;

import cn.smssdk.EventHandler;

/**
 * SMS SDK handler registered by RegisterActivity. Codes are requested and checked through
 * RegisterMsg, so it keeps EventHandler's empty callbacks: SDK events change nothing here.
 */
class RegisterEventHandler extends EventHandler {

    final RegisterActivity activity;

    RegisterEventHandler(RegisterActivity activity) {
        this.activity = activity;
    }
}
