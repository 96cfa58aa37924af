/*
 * Handles the server reply to adding a pass for ReleaseStripAddActivity. A status of 1 hands
 * result code 1 with a "refresh" extra back to the caller and closes the activity. Any other
 * status shows statusText in a toast, and a null reply does nothing.
 */
package com.mirotro.app_android.service;

import android.content.Intent;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.AddOutpassMsgRsp;

class AddOutpassCallback extends RxSubscriber {
    final ReleaseStripAddActivity owner;

    AddOutpassCallback(ReleaseStripAddActivity owner, LoadingView loadingView) {
        super(loadingView);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(Object t) {
        AddOutpassMsgRsp addOutpassMsgRsp = (AddOutpassMsgRsp) t;
        if (addOutpassMsgRsp != null && addOutpassMsgRsp.status == 1) {
            Intent intent = new Intent();
            intent.putExtra("refresh", true);
            owner.setResult(1, intent);
            owner.finish();
        } else if (addOutpassMsgRsp != null) {
            // Concatenating with "" means a null statusText shows as the text "null" instead of
            // throwing.
            ToastUtils.showShortToast(owner, "" + addOutpassMsgRsp.statusText);
        }
    }
}
