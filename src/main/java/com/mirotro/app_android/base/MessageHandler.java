package com.mirotro.app_android.base;

import android.util.Log;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.messages.AcmMsg;

import java.text.SimpleDateFormat;
import java.util.Date;

class MessageHandler extends RxSubscriber {

    final BaseApplication app;

    MessageHandler(BaseApplication app) {
        this.app = app;
    }

    @Override
    protected void onSuccess(Object data) {
        AcmMsg msgRsp = (AcmMsg) data;
        Log.i("ccc",
                "收到msgType: " + msgRsp.msgType + "   " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        // Types 2500 to 2504 are only stored as notifications. The even types 2180 to 2190 are
        // handled and then followed by a fresh push request. Type 2026 logs the user out, and any
        // other type is ignored.
        switch (msgRsp.msgType) {
            case 2500:
                app.saveNotifyToDb(msgRsp);
                break;
            case 2501:
                app.saveNotifyToDb(msgRsp);
                break;
            case 2502:
                app.saveNotifyToDb(msgRsp);
                break;
            case 2503:
                app.saveNotifyToDb(msgRsp);
                break;
            case 2504:
                app.saveNotifyToDb(msgRsp);
                break;
            case 2180:
            case 2182:
            case 2184:
            case 2186:
            case 2188:
            case 2190:
                app.handleAcmMessage(msgRsp);
                app.requestUserPush();
                break;
            case 2026:
                app.logout();
                break;
        }
    }
}
