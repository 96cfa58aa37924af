/*
 * Handles the reply to an accept or decline sent from ChatActivity. For a non-null reply, the
 * accepted flag chosen at construction either restarts the call or finishes the activity.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.messages.VTAcceptMsgRsp;

class ChatAcceptCallback extends RxSubscriber {
    final ChatActivity activity;
    final boolean accepted;

    ChatAcceptCallback(ChatActivity activity, boolean accepted) {
        this.activity = activity;
        this.accepted = accepted;
    }

    @Override
    protected void onSuccess(Object o) {
        VTAcceptMsgRsp vtAcceptMsgRsp =
                (VTAcceptMsgRsp) o;
        // A null reply causes no action at all.
        if (vtAcceptMsgRsp != null) {
            if (accepted) {
                activity.restartCall();
            } else {
                activity.finish();
            }
        }
    }
}
