/*
 * Handles the server reply to an accept or decline sent from CalledActivity. For a non-null reply,
 * the accepted flag captured at construction decides between starting the connection and closing
 * the screen.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.messages.VTAcceptMsgRsp;

class CalledAcceptCallback extends RxSubscriber {
    final CalledActivity activity;
    final boolean accepted;

    CalledAcceptCallback(CalledActivity activity, boolean accepted) {
        this.activity = activity;
        this.accepted = accepted;
    }

    @Override
    protected void onSuccess(Object o) {
        VTAcceptMsgRsp vtAcceptMsgRsp =
                (VTAcceptMsgRsp) o;
        // A null reply leaves the screen unchanged, neither connecting nor finishing.
        if (vtAcceptMsgRsp != null) {
            if (accepted) {
                activity.startConnection();
            } else {
                activity.finish();
            }
        }
    }
}
