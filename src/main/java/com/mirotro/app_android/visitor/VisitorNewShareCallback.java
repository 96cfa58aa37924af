/*
 * Receives the visitor-share response for VisitorNewActivity and writes the result straight into
 * that activity's shares list, adapter, list view and overlays. Both the success and the
 * network-error paths end the pull-to-refresh first. A non-empty list replaces the old rows and
 * hides both overlays.
 */
package com.mirotro.app_android.visitor;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.visitor.adapter.VisitorShareAdapter;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetVisitorShareMsgRsp;

class VisitorNewShareCallback extends RxSubscriber {

    final VisitorNewActivity activity;

    VisitorNewShareCallback(VisitorNewActivity activity, LoadingView l) {
        super(l);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object t) {
        activity.refreshLayout.finishRefresh();
        GetVisitorShareMsgRsp msg = (GetVisitorShareMsgRsp) t;
        // A null or empty list empties the previous rows and adds the no-data view.
        if (msg != null && msg.shareList != null && msg.shareList.size() > 0) {
            activity.shares.clear();
            activity.shares.addAll(msg.shareList);
            activity.noDataView.removeNoDataView();
            activity.netErrorView.removeNetErrorView();
            // The adapter is created on the first non-empty result and bound to the shared list.
            // Later results only notify it, because it already holds activity.shares.
            if (activity.adapter == null) {
                activity.adapter = new VisitorShareAdapter(activity, activity.shares);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            activity.shares.clear();
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            activity.noDataView.addNoDataView();
        }
    }

    @Override
    public void onNetError() {
        super.onNetError();
        activity.refreshLayout.finishRefresh();
        // The error overlay appears only when no rows are shown, so a failed refresh keeps rows
        // that were loaded earlier.
        if (activity.shares == null || activity.shares.size() == 0) {
            activity.netErrorView.addNetErrorView();
        }
    }
}
