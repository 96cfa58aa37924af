/*
 * Receives JPush broadcasts and acts on each one by its action. Registration ids and connection
 * changes are only logged, and a received notification plays a beep. An opened notification
 * launches StartActivity with the notification's extras. A custom message from a logged-in user is
 * parsed and dispatched to the incoming-call screen or to EventBus listeners. Each onReceive
 * stores its context in a field first, and the private helpers read that field, so they must only
 * run after that assignment.
 */
package com.mirotro.app_android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.mirotro.app_android.activity.StartActivity;
import com.mirotro.app_android.event.NoticeEvent;
import com.mirotro.app_android.event.ListRefreshEvent;
import com.mirotro.app_android.event.VideoEvent;
import com.mirotro.app_android.util.LogUtils;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.LoginUtils;
import com.mirotro.app_android.opendoor.BeepPlayer;
import com.mirotro.app_android.video.CalledActivity;
import com.mirotro.appweb.messages.AcmMsg;
import com.mirotro.appweb.messages.JsonMsgParser;
import com.mirotro.appweb.messages.VTAcceptMsg;
import com.mirotro.appweb.messages.VTAnswerMsg;
import com.mirotro.appweb.messages.VTApplyMsg;
import com.mirotro.appweb.messages.VTCandidateMsg;
import com.mirotro.appweb.messages.VTOfferMsg;
import com.mirotro.appweb.messages.VTTerminateMsg;
import com.mirotro.appweb.messages.MsgType;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * The log tag shared by every log call in this receiver.
     */
    private final String tag = "JPush";

    /**
     * Set at the start of each onReceive; handleCustomMessage and dispatchMessage read it instead
     * of taking a context parameter.
     */
    private Context context;


    public JPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        intent.getAction().equals(cn.jpush.android.api.JPushInterface.ACTION_REGISTRATION_ID);

        LogUtils.info(tag, "Action: " + intent.getAction());

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration id is read from the extra under its literal key name and is only
            // logged, not stored.
            String regId = bundle.getString("cn.jpush.android.intent.REGISTRATION");
            LogUtils.saveInfo(tag, "用户注册成功,registration_id: " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            // Despite its name, this variable holds the message id extra, not the extras payload,
            // and it is only logged.
            String extras = bundle.getString(JPushInterface.EXTRA_MSG_ID);
            LogUtils.saveInfo(tag,"接受到推送下来的自定义消息 message: " + message + ",extras: " + extras);

            handleCustomMessage(message);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.info(tag, "接受到推送下来的通知");
            logNotificationReceived(context, bundle);

            // Every received notification triggers the shared BeepPlayer, whatever its contents.
            BeepPlayer.getInstance().play();

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.info(tag, "用户点击打开了通知");
            openNotification(context, bundle);

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            LogUtils.info(tag, "ACTION_CONNECTION_CHANGE=" + intent.getAction() + ",RegistrationID=" + JPushInterface.getRegistrationID(context));
        } else {
            LogUtils.info(tag, "Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Drops custom messages while no user is logged in, before any parsing, so a push that arrives
     * after logout opens no call screen and posts no event.
     */
    private void handleCustomMessage(String message) {
        if (!LoginUtils.isLoggedIn(context)) {
            return;
        }

        // dispatchMessage casts the result according to its msgType, so the parsed object must be
        // the subclass that matches that type, or the cast throws.
        final AcmMsg msg = JsonMsgParser.getInstance().parseMsg(message);
        dispatchMessage(msg);
    }

    /**
     * Each call-signalling type is first dropped if it is stale. It is then delivered only when
     * the stored userId equals the party it targets: the callee for apply and offer, the caller
     * for accept and answer, and either side for candidate and terminate.
     */
    private void dispatchMessage(AcmMsg msg) {
        if (msg.msgType == MsgType.VTApplyMsg) {
            VTApplyMsg vtApplyMsg = (VTApplyMsg) msg;
            if (isStale(vtApplyMsg.msgTime)) {
                return;
            }
            if (SpUtil.get(context, "userId", "").toString().equals(vtApplyMsg.calleeId)) {
                // An incoming call for this user opens CalledActivity, with every field of the
                // apply message copied into its extras.
                Intent callOut = new Intent(context, CalledActivity.class);
                callOut.putExtra("msgType", vtApplyMsg.msgType);
                callOut.putExtra("calleeId", vtApplyMsg.calleeId);
                callOut.putExtra("msgId", vtApplyMsg.msgId);
                callOut.putExtra("msgTime", vtApplyMsg.msgTime);
                callOut.putExtra("callType", vtApplyMsg.callType);
                callOut.putExtra("callerId", vtApplyMsg.callerId);
                callOut.putExtra("msgVersion", vtApplyMsg.msgVersion);
                callOut.putExtra("callerName", vtApplyMsg.callerName);
                // CLEAR_TOP closes any activities above an existing CalledActivity in the task
                // instead of stacking another call screen on top of them.
                callOut.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(callOut);
            }
        } else if (msg.msgType == MsgType.VTAcceptMsg) {
            //确认接听
            VTAcceptMsg vtAcceptMsg = (VTAcceptMsg) msg;
            if (isStale(vtAcceptMsg.msgTime)) {
                return;
            }

            if (SpUtil.get(context, "userId", "").toString().equals(vtAcceptMsg.callerId)) {
                EventBus.getDefault().post(new VideoEvent(vtAcceptMsg));
            }
        } else if (msg.msgType == MsgType.VTOfferMsg) {

            VTOfferMsg vtOfferMsg = (VTOfferMsg) msg;
            if (isStale(vtOfferMsg.msgTime)) {
                return;
            }
            if (SpUtil.get(context, "userId", "").toString().equals(vtOfferMsg.calleeId)) {
                EventBus.getDefault().post(new VideoEvent(vtOfferMsg));
            }
        } else if (msg.msgType == MsgType.VTAnswerMsg) {
            VTAnswerMsg vtAnswerMsg = (VTAnswerMsg) msg;
            if (isStale(vtAnswerMsg.msgTime)) {
                return;
            }

            if (SpUtil.get(context, "userId", "").toString().equals(vtAnswerMsg.callerId)) {
                EventBus.getDefault().post(new VideoEvent(vtAnswerMsg));
            }
        } else if (msg.msgType == MsgType.VTCandidateMsg) {
            VTCandidateMsg vtCandidateMsg = (VTCandidateMsg) msg;
            if (isStale(vtCandidateMsg.msgTime)) {
                return;
            }

            if (SpUtil.get(context, "userId", "").toString().equals(vtCandidateMsg.callerId)
                    || SpUtil.get(context, "userId", "").toString().equals(vtCandidateMsg.calleeId)) {
                EventBus.getDefault().post(new VideoEvent(vtCandidateMsg));
            }
        } else if (msg.msgType == MsgType.VTTerminateMsg) {
            VTTerminateMsg vtTerminateMsg = (VTTerminateMsg) msg;
            if (isStale(vtTerminateMsg.msgTime)) {
                return;
            }

            if (SpUtil.get(context, "userId", "").toString().equals(vtTerminateMsg.callerId)
                    || SpUtil.get(context, "userId", "").toString().equals(vtTerminateMsg.calleeId)) {
                EventBus.getDefault().post(new VideoEvent(vtTerminateMsg));
            }
        } else if (msg.msgType == MsgType.OverdueFeeNotifyMsg) {
            // Overdue-fee and announcement notices only tell listeners to refresh, and they pass
            // no user filter and no stale check.
            EventBus.getDefault().post(new ListRefreshEvent(true));
        } else if (msg.msgType == MsgType.AnnounceNotifyMsg) {
            EventBus.getDefault().post(new NoticeEvent(true));
        }

    }

    // reads the notification's title, content and extras; the values are not used
    private void logNotificationReceived(Context context, Bundle bundle) {
        bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        bundle.getString(JPushInterface.EXTRA_ALERT);
        bundle.getString(JPushInterface.EXTRA_EXTRA);
    }

    /**
     * Forwards the tapped notification's extras unchanged to StartActivity. NEW_TASK is required
     * to start an activity from a receiver's context, which is not an Activity.
     */
    private void openNotification(Context context, Bundle bundle) {
        Intent mIntent = new Intent(context, StartActivity.class);
        mIntent.putExtras(bundle);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);

    }

    // a call message older than one minute is ignored
    private boolean isStale(long msgTime) {
        long now = System.currentTimeMillis();
        // For example, a msgTime of 10,000 and a now of 70,500 differ by 60,500, which is more
        // than 60,000, so the message is stale. A difference of exactly 60,000 ms still counts as
        // fresh, and a msgTime later than now gives a negative difference and is kept.
        if (now - msgTime > 60000L) {
            return true;
        }
        return false;
    }
}
