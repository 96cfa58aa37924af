/*
 * On each onMessage callback from the MessageListener base, logs the current time as a poll marker
 * and asks the application to request user pushes again.
 */
package com.mirotro.app_android.base;

import com.mirotro.app_android.messaging.MessageListener;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.LogUtils;

import java.util.Date;

class PollTask extends MessageListener {

    final BaseApplication app;

    PollTask(BaseApplication app) {
        this.app = app;
    }

    @Override
    public void onMessage() {
        LogUtils.saveInfo("aaa","-------------------------------------轮询"+ DateUtil.formatTime(new Date().getTime()));
        app.requestUserPush();
    }
}
