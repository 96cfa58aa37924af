/*
 * Applies a payment-record list response to ChargeFeeFragment. It clears the error and no-data
 * views and stops the refresh or load-more indicator. It then replaces or extends chargeFees
 * depending on the fragment's lastTime and picks between the list and the no-data view. On a
 * network error it empties the list behind the error view.
 */
package com.mirotro.app_android.propertypay;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.WGFChargeFee;
import com.mirotro.appweb.messages.WGFGetChargeFeeMsgRsp;

import java.util.ArrayList;

class ChargeFeesCallback extends RxSubscriber {
    final ChargeFeeFragment fragment;

    ChargeFeesCallback(ChargeFeeFragment fragment, LoadingView loadingView) {
        super(loadingView);
        this.fragment = fragment;
    }

    /**
     * 获取缴费记录列表
     */
    @Override
    protected void onSuccess(Object response) {
        WGFGetChargeFeeMsgRsp msgRsp = (WGFGetChargeFeeMsgRsp) response;
        fragment.netErrorView.removeNetErrorView();
        fragment.noDataView.removeNoDataView();
        // Load-more is re-enabled on every success and disabled again below only when an appended
        // page comes back empty. A later refresh therefore always reopens paging.
        fragment.refreshLayout.setLoadmoreFinished(false);
        fragment.refreshLayout.finishRefresh();

        // A lastTime of 0 marks a first-page load, so the old records are discarded before the new
        // ones are added.
        if (fragment.lastTime == 0) {
            fragment.chargeFees.clear();
            fragment.refreshLayout.finishRefresh();
        } else {
            fragment.refreshLayout.finishLoadmore();
            if (msgRsp != null) {
                ArrayList<WGFChargeFee> feeList = msgRsp.feeList;
                if (feeList == null || feeList.size() == 0) {
                    fragment.refreshLayout.setLoadmoreFinished(true);
                }
            }
        }
        if (msgRsp != null && msgRsp.feeList != null) {
            fragment.chargeFees.addAll(msgRsp.feeList);
        }
        if (fragment.chargeFees != null && fragment.chargeFees.size() > 0) {
            fragment.noDataView.removeNoDataView();
            fragment.refreshAdapter();
        } else {
            // The adapter is refreshed even when the list is empty, so the old rows are gone when
            // the no-data view appears.
            fragment.refreshAdapter();
            fragment.noDataView.addNoDataView();
        }
    }

    @Override
    public void onNetError() {
        fragment.netErrorView.addNetErrorView();
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadmore();
        fragment.chargeFees.clear();
        fragment.refreshAdapter();
    }

}
