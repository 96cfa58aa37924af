/*
 * Handles the server's reply to a complaint deletion. On a success status it removes the complaint
 * from the list activity's data, refreshes the adapter and switches the no-data view. It also
 * moves the activity's lastCreateTime to the new last item, through the activity's package-visible
 * fields.
 */
package com.mirotro.app_android.complaint;

import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Complaint;
import com.mirotro.appweb.messages.DeleteComplaintMsgRsp;

class DeleteComplaintCallback extends RxSubscriber {

    final ComplaintListActivity activity;
    final Complaint complaint;

    DeleteComplaintCallback(
            ComplaintListActivity activity,
            LoadingView loading,
            Complaint complaint) {

        super(loading);
        this.activity = activity;
        this.complaint = complaint;
    }

    @Override
    protected void onSuccess(Object response) {
        DeleteComplaintMsgRsp deleteRsp = (DeleteComplaintMsgRsp)response;
        // A null reply, or any status other than 1, leaves the list and the views untouched.
        if(deleteRsp == null || deleteRsp.status != 1) {
            return;
        }

        // 删除数据
        activity.complaints.remove(complaint);
        // When the list is empty after removal, the adapter is refreshed and the no-data view
        // shown.
        if(activity.complaints != null && activity.complaints.size() > 0) {
            ((BaseHeadActivity) activity).noDataView.removeNoDataView();
            activity.updateAdapter();

            // lastCreateTime takes the createTime of the last complaint still in the list, so it
            // follows the list's tail after the removal.
            activity.lastCreateTime = activity.complaints.get(activity.complaints.size() - 1).createTime;
        }
        else {
            activity.updateAdapter();
            ((BaseHeadActivity) activity).noDataView.addNoDataView();
        }
    }
}
