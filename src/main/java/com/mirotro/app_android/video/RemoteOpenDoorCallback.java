/*
 * Handles the reply to a remote open-door request from CalledActivity. Only a non-null reply with
 * status 1 starts polling for the door's status; any other reply ends with no action.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.messages.RemoteOpenDoorMsgRsp;

class RemoteOpenDoorCallback extends RxSubscriber {
    final CalledActivity activity;

    RemoteOpenDoorCallback(CalledActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        RemoteOpenDoorMsgRsp remoteOpenDoorMsgRsp =
                (RemoteOpenDoorMsgRsp) o;
        if (remoteOpenDoorMsgRsp != null) {
            if (remoteOpenDoorMsgRsp.status == 1) {
                activity.startOpenDoorPolling();
            }
        }
    }
}
