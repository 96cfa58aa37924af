/*
 * Merges one page of complaints into ComplaintListActivity using the same cursor scheme as the
 * comment list. A lastCreateTime of 0 means a first page or refresh and clears complaints first;
 * any other value means load-more, and an empty page there turns further loading off. Afterwards
 * it switches the activity's no-data and net-error views, and moves lastCreateTime to the
 * createTime of the last complaint held.
 */
package com.mirotro.app_android.complaint;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetComplaintsMsgRsp;

class ComplaintListCallback extends RxSubscriber {
    final ComplaintListActivity activity;

    ComplaintListCallback(ComplaintListActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        GetComplaintsMsgRsp addComplaintMsgRsp = (GetComplaintsMsgRsp) o;

        activity.netErrorView.removeNetErrorView();
        activity.refreshLayout.setLoadmoreFinished(false);
        if (activity.lastCreateTime == 0) {
            activity.complaints.clear();
            activity.refreshLayout.finishRefresh();
        } else {
            activity.refreshLayout.finishLoadmore();
            if (addComplaintMsgRsp != null) {
                if (addComplaintMsgRsp.complaintList == null || addComplaintMsgRsp.complaintList.size() == 0) {
                    activity.refreshLayout.setLoadmoreFinished(true);
                }
            }
        }

        // A null list adds nothing, but the code still falls through to the empty-state check
        // below.
        if (addComplaintMsgRsp != null && addComplaintMsgRsp.complaintList != null) {
            activity.complaints.addAll(addComplaintMsgRsp.complaintList);
        }

        if (activity.complaints != null && activity.complaints.size() > 0) {
            activity.noDataView.removeNoDataView();
            activity.updateAdapter();
            // Example: if the last complaint held has createTime 5000, lastCreateTime becomes 5000
            // and the next reply is treated as load-more.
            activity.lastCreateTime = activity.complaints.get(activity.complaints.size() - 1).createTime;
        } else {
            activity.updateAdapter();
            activity.noDataView.addNoDataView();
        }
    }

    @Override
    public void onNetError() {
        activity.netErrorView.addNetErrorView();
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadmore();
        // The list is emptied here, but lastCreateTime keeps its value.
        activity.complaints.clear();
        activity.updateAdapter();
    }
}
