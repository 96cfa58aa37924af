/*
 * Applies a pass list reply to ReleaseStripActivity, using lastCreateTime as the cursor. A value
 * of 0 clears stripList and finishes the refresh; otherwise the load-more is finished and an empty
 * page turns further load-more off. Any non-null list is appended. A network error shows the error
 * view and empties the list.
 */
package com.mirotro.app_android.service;

import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Outpass;
import com.mirotro.appweb.messages.GetOutpassMsgRsp;

import java.util.ArrayList;

class ReleaseStripListCallback extends RxSubscriber {
    final ReleaseStripActivity owner;

    ReleaseStripListCallback(ReleaseStripActivity owner, LoadingView loadingView) {
        super(loadingView);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(Object t) {
        GetOutpassMsgRsp getOutpassMsgRsp = (GetOutpassMsgRsp) t;
        ((BaseHeadActivity) owner).netErrorView.removeNetErrorView();
        owner.refreshLayout.setLoadmoreFinished(false);
        if (owner.lastCreateTime == 0) {
            owner.stripList.clear();
            owner.refreshLayout.finishRefresh();
        } else {
            owner.refreshLayout.finishLoadmore();
            if (getOutpassMsgRsp != null) {
                ArrayList<Outpass> outpassList = getOutpassMsgRsp.outpassList;
                if (outpassList == null || outpassList.size() == 0) {
                    owner.refreshLayout.setLoadmoreFinished(true);
                }
            }
        }
        if (getOutpassMsgRsp != null) {
            if (getOutpassMsgRsp.outpassList != null) {
                owner.stripList.addAll(getOutpassMsgRsp.outpassList);
            }
        }
        if (owner.stripList != null && owner.stripList.size() > 0) {
            ((BaseHeadActivity) owner).noDataView.removeNoDataView();
            owner.refreshAdapter();
        } else {
            // An empty result only notifies an existing adapter rather than calling
            // refreshAdapter, so an empty first page does not set one up.
            if (owner.stripAdapter != null) {
                owner.stripAdapter.notifyDataSetChanged();
            }
            ((BaseHeadActivity) owner).noDataView.addNoDataView();
        }
    }

    @Override
    public void onNetError() {
        ((BaseHeadActivity) owner).netErrorView.addNetErrorView();
        owner.refreshLayout.finishRefresh();
        owner.refreshLayout.finishLoadmore();
        owner.stripList.clear();
        owner.refreshAdapter();
    }
}
