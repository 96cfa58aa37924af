/*
 * Applies an overdue-fee list response to OverdueFeeFragment in the same way as the payment-record
 * callback. It stops the refresh or load-more indicator and replaces or appends to overdueFees
 * according to lastTime. It then shows either the list or the no-data view, and refreshAdapter
 * also re-marks the read flags. On a network error it shows the error view and empties the list.
 */
package com.mirotro.app_android.propertypay;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.WGFOverdueFee;
import com.mirotro.appweb.messages.WGFGetOverdueFeesMsgRsp;

import java.util.ArrayList;

class OverdueFeesCallback extends RxSubscriber {

    final OverdueFeeFragment fragment;

    OverdueFeesCallback(OverdueFeeFragment fragment, LoadingView loadingView) {
        super(loadingView);
        this.fragment = fragment;
    }

    /**
     * 获取待缴费列表
     */
    @Override
    protected void onSuccess(Object response) {
        WGFGetOverdueFeesMsgRsp msgRsp = (WGFGetOverdueFeesMsgRsp) response;
        fragment.netErrorView.removeNetErrorView();
        // Load-more is re-enabled on each success; only an empty appended page below turns it off
        // again.
        fragment.refreshLayout.setLoadmoreFinished(false);
        // A lastTime of 0 comes from a first load, a refresh, a retry, a payment event or the
        // detail callback, so the existing fees are dropped.
        if (fragment.lastTime == 0) {
            fragment.overdueFees.clear();
            fragment.refreshLayout.finishRefresh();
        } else {
            fragment.refreshLayout.finishLoadmore();
            if (msgRsp != null) {
                ArrayList<WGFOverdueFee> feeList = msgRsp.feeList;
                if (feeList == null || feeList.size() == 0) {
                    fragment.refreshLayout.setLoadmoreFinished(true);
                }
            }
        }
        if (msgRsp != null && msgRsp.feeList != null) {
            fragment.overdueFees.addAll(msgRsp.feeList);
        }
        // The no-data view is decided by the whole list, not the page.
        if (fragment.overdueFees != null && fragment.overdueFees.size() > 0) {
            fragment.noDataView.removeNoDataView();
            fragment.refreshAdapter();
        } else {
            fragment.refreshAdapter();
            fragment.noDataView.addNoDataView();
        }
    }

    @Override
    public void onNetError() {
        fragment.netErrorView.addNetErrorView();
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadmore();
        fragment.overdueFees.clear();
        fragment.refreshAdapter();
    }
}
