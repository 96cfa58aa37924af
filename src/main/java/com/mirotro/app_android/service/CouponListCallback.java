/*
 * Applies a coupon list reply to CashCouponRecordFragment by writing straight into its list, views
 * and refresh layout. A lastCouponTime of 0 marks a first page: the list is cleared and the
 * refresh finished. Otherwise the load-more is finished, and an empty page turns further load-more
 * off. Non-empty pages are appended, the no-data view follows whether the list ended up empty, and
 * the adapter is refreshed either way.
 */
package com.mirotro.app_android.service;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.CashCoupon;
import com.mirotro.appweb.messages.GetCashCouponListMsgRsp;

import java.util.ArrayList;

class CouponListCallback extends RxSubscriber {
    final CashCouponRecordFragment owner;

    CouponListCallback(CashCouponRecordFragment owner, LoadingView loadingView) {
        super(loadingView);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(Object t) {
        GetCashCouponListMsgRsp getCashCouponListMsgRsp = (GetCashCouponListMsgRsp) t;
        owner.netErrorView.removeNetErrorView();
        // Re-enabled on every success so a later refresh undoes the finished state set by an
        // earlier empty page.
        owner.refreshLayout.setLoadmoreFinished(false);
        if (owner.lastCouponTime == 0) {
            owner.cashCoupons.clear();
            owner.refreshLayout.finishRefresh();
        } else {
            owner.refreshLayout.finishLoadmore();
            if (getCashCouponListMsgRsp != null) {
                ArrayList<CashCoupon> cashCouponList = getCashCouponListMsgRsp.cashCouponList;
                if (cashCouponList == null || cashCouponList.size() == 0) {
                    owner.refreshLayout.setLoadmoreFinished(true);
                }
            }
        }

        if (getCashCouponListMsgRsp != null) {
            ArrayList<CashCoupon> cashCouponList = getCashCouponListMsgRsp.cashCouponList;
            if(cashCouponList!=null&&cashCouponList.size()>0){
                owner.cashCoupons.addAll(getCashCouponListMsgRsp.cashCouponList);
            }
        }
        if (owner.cashCoupons != null && owner.cashCoupons.size() > 0) {
            owner.noDataView.removeNoDataView();
            owner.refreshAdapter();
        } else {
            owner.noDataView.addNoDataView();
            owner.refreshAdapter();
        }
    }

    @Override
    public void onNetError() {
        owner.netErrorView.addNetErrorView();
        owner.refreshLayout.finishRefresh();
        owner.refreshLayout.finishLoadmore();
        // Clearing and then refreshing leaves no stale rows behind the error view.
        owner.cashCoupons.clear();
        owner.refreshAdapter();
    }
}
