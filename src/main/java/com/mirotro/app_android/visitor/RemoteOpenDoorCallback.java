/*
 * Starts open-door status polling on the fragment when the server accepts a remote open request
 * with status 1. A null reply or any other status does nothing and shows no message.
 */
package com.mirotro.app_android.visitor;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.messages.RemoteOpenDoorMsgRsp;

class RemoteOpenDoorCallback extends RxSubscriber {
    final RemoteFragment fragment;

    RemoteOpenDoorCallback(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object result) {
        RemoteOpenDoorMsgRsp remoteOpenDoorMsgRsp = (RemoteOpenDoorMsgRsp)result;
        if (remoteOpenDoorMsgRsp != null && remoteOpenDoorMsgRsp.status == 1) {
            this.fragment.startStatusPolling();
        }

    }
}
