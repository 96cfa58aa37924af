/*
 * Handles the visitor-share list reply for VisitorFragment in the same way AccessRightCallback
 * handles access rights, but without saving anything to a database. A non-empty reply replaces the
 * fragment's visitorShares in place and shows it through the adapter. A network error shows the
 * error view only while the list is empty.
 */
package com.mirotro.app_android.visitor;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.visitor.adapter.VisitorShareAdapter;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetVisitorShareMsgRsp;

class VisitorShareCallback extends RxSubscriber {
    final VisitorFragment fragment;

    VisitorShareCallback(VisitorFragment fragment, LoadingView loadingView) {
        super(loadingView);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object result) {
        // Stopped before anything else so the refresh header ends on both branches.
        this.fragment.refreshLayout.finishRefresh();
        GetVisitorShareMsgRsp shareRsp = (GetVisitorShareMsgRsp)result;
        // A null or empty share list empties visitorShares and shows the no-data view.
        if (shareRsp != null && shareRsp.shareList != null && shareRsp.shareList.size() > 0) {
            this.fragment.visitorShares.clear();
            this.fragment.visitorShares.addAll(shareRsp.shareList);
            this.fragment.noDataView.removeNoDataView();
            this.fragment.netErrorView.removeNetErrorView();
            if (this.fragment.adapter == null) {
                this.fragment.adapter = new VisitorShareAdapter(this.fragment.getActivity(), this.fragment.visitorShares);
                this.fragment.listView.setAdapter(this.fragment.adapter);
            } else {
                this.fragment.adapter.notifyDataSetChanged();
            }

        } else {
            // The adapter, if one exists, is notified so the cleared rows disappear from the list.
            this.fragment.visitorShares.clear();
            if (this.fragment.adapter != null) {
                this.fragment.adapter.notifyDataSetChanged();
            }
            this.fragment.noDataView.addNoDataView();
        }
    }

    @Override
    public void onNetError() {
        // The base RxSubscriber handling runs first, then this class ends the refresh and decides
        // on the error view.
        super.onNetError();
        this.fragment.refreshLayout.finishRefresh();
        if (this.fragment.visitorShares == null || this.fragment.visitorShares.size() == 0) {
            this.fragment.netErrorView.addNetErrorView();
        }

    }
}
