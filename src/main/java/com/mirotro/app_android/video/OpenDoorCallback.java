/*
 * Handles a remote open-door reply: a non-null response with status 1 starts the activity's
 * open-door polling, and any other status does nothing.
 */
package com.mirotro.app_android.video;

import com.mirotro.appweb.messages.RemoteOpenDoorMsgRsp;
import com.mirotro.app_android.http.RxSubscriber;

class OpenDoorCallback extends RxSubscriber {
    final ChatActivity activity;

    OpenDoorCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        RemoteOpenDoorMsgRsp info = (RemoteOpenDoorMsgRsp) o;
        if (info != null && info.status == 1) {
            activity.startOpenDoorPolling();
        }
    }
}
