/*
 * Handles the reply to submitting a new repair. On status 1 it sets result code 1 with a
 * refresh=true extra and closes the activity; otherwise it shows the server's status text as a
 * short toast.
 */
package com.mirotro.app_android.repair;

import android.content.Intent;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.AddRepairMsgRsp;

class AddRepairCallback extends RxSubscriber {
    final RepairAddActivity activity;

    AddRepairCallback(RepairAddActivity activity, LoadingView loading) {
        super(loading);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object value) {
        AddRepairMsgRsp rsp = (AddRepairMsgRsp) value;
        if (rsp != null && rsp.status == 1) {
            Intent intent = new Intent();
            intent.putExtra("refresh", true);
            // RepairListActivity.onActivityResult accepts request code 1 with result code 1 and a
            // true refresh extra, then reloads from the first page.
            activity.setResult(1, intent);
            activity.finish();
        } else {
            // Concatenating with an empty string turns the text into a String, so a null
            // statusText shows as "null".
            ToastUtils.showShortToast(activity, rsp.statusText + "");
        }
    }
}
