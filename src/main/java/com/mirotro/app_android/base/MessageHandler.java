/*
 * Receives a pushed-message response, logs its type with the current time, and routes it by type
 * to the application. The application then stores the notice, handles the call signalling and
 * re-requests pushes, or logs the user out.
 */
package com.mirotro.app_android.base;

import android.util.Log;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.messages.AcmMsg;
import com.mirotro.appweb.messages.MsgType;

import java.text.SimpleDateFormat;
import java.util.Date;

class MessageHandler extends RxSubscriber {

    final BaseApplication app;

    MessageHandler(BaseApplication app) {
        this.app = app;
    }

    @Override
    protected void onSuccess(Object data) {
        // A value that is not an AcmMsg throws ClassCastException here.
        AcmMsg msgRsp = (AcmMsg) data;
        // A new SimpleDateFormat is built on each call, and the time logged is when the device
        // received the message, not the message's own time.
        Log.i("ccc",
                "收到msgType: " + msgRsp.msgType + "   " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        // The five notify types are only stored as notifications. The video-call types are
        // handled and then followed by a fresh push request. ForceLogoutMsg logs the user out, and
        // any other type is ignored.
        switch (msgRsp.msgType) {
            case MsgType.RepairStatusNotifyMsg:
                app.saveNotifyToDb(msgRsp);
                break;
            case MsgType.ComplaintStatusNotifyMsg:
                app.saveNotifyToDb(msgRsp);
                break;
            case MsgType.AnnounceNotifyMsg:
                app.saveNotifyToDb(msgRsp);
                break;
            case MsgType.OverdueFeeNotifyMsg:
                app.saveNotifyToDb(msgRsp);
                break;
            case MsgType.HouseAuditNotifyMsg:
                app.saveNotifyToDb(msgRsp);
                break;
            case MsgType.VTApplyMsg:
            case MsgType.VTAcceptMsg:
            case MsgType.VTTerminateMsg:
            case MsgType.VTOfferMsg:
            case MsgType.VTAnswerMsg:
            case MsgType.VTCandidateMsg:
                app.handleAcmMessage(msgRsp);
                // The push request is issued again right after each call-signalling message, in
                // addition to the requests PollTask makes on each of its ticks.
                app.requestUserPush();
                break;
            case MsgType.ForceLogoutMsg:
                app.logout();
                break;
        }
    }
}
