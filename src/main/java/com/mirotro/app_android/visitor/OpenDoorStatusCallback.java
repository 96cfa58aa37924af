/*
 * Handles each reply to an open-door status query made while RemoteFragment polls after a remote
 * open request.
 */
package com.mirotro.app_android.visitor;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.opendoor.OpenDoorFeedback;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.GetOpenDoorStatusMsgRsp;

class OpenDoorStatusCallback extends RxSubscriber {
    final RemoteFragment fragment;

    OpenDoorStatusCallback(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object result) {
        GetOpenDoorStatusMsgRsp statusRsp = (GetOpenDoorStatusMsgRsp)result;
        // Status 1 ends polling. Several in-flight queries may all report 1, but the
        // isUnsubscribed check lets only the first to return unsubscribe and give the toast and
        // vibration.
        if (statusRsp != null && statusRsp.status == 1 && this.fragment.refreshSubscription != null
                && !this.fragment.refreshSubscription.isUnsubscribed()) {
            this.fragment.refreshSubscription.unsubscribe();
            ToastUtils.showShortToast(this.fragment.getActivity(), "开门成功");
            OpenDoorFeedback.vibrateOnly(this.fragment.getActivity());
        }

    }
}
