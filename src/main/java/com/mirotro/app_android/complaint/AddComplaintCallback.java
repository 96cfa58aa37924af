/*
 * Closes the complaint-add screen once the server accepts the new complaint. Only a non-null reply
 * with status 1 sets result code 1 with a "refresh" extra of true and finishes the activity, so
 * the caller can reload its list. Otherwise the screen stays open.
 */
package com.mirotro.app_android.complaint;

import android.content.Intent;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.AddComplaintMsgRsp;

class AddComplaintCallback extends RxSubscriber {
    final ComplaintAddActivity activity;

    AddComplaintCallback(ComplaintAddActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        AddComplaintMsgRsp addComplaintMsgRsp = (AddComplaintMsgRsp) o;
        if (addComplaintMsgRsp != null) {
            if (addComplaintMsgRsp.status == 1) {
                Intent intent = new Intent();
                intent.putExtra("refresh", true);
                activity.setResult(1, intent);
                activity.finish();
            }
        }
    }
}
