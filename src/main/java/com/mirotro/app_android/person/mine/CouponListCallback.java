/*
 * Merges one page of coupons from the server into CouponListFragment's coupons list. The
 * fragment's couponTime picks the mode: 0 means a full refresh, so the list is cleared first; any
 * other value means load-more, where an empty page marks paging finished. Each Coupon is copied
 * into a new CouponBean so each row can also hold edit and selection state. On a network error the
 * list is cleared and the error view is shown.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.bean.CouponBean;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Coupon;
import com.mirotro.appweb.messages.GetCouponMsgRsp;

class CouponListCallback extends RxSubscriber {
    final CouponListFragment fragment;

    CouponListCallback(CouponListFragment couponListFragment, LoadingView loadingView) {
        super(loadingView);
        this.fragment = couponListFragment;
    }

    @Override
    protected void onSuccess(Object obj) {
        GetCouponMsgRsp getCouponMsgRsp = (GetCouponMsgRsp) obj;
        this.fragment.netErrorView.removeNetErrorView();
        // Load-more is enabled again on every success and is turned off below only when a later
        // page comes back empty, so a refresh after reaching the end allows paging again.
        this.fragment.refreshLayout.setLoadmoreFinished(false);
        if (this.fragment.couponTime == 0) {
            this.fragment.coupons.clear();
            this.fragment.refreshLayout.finishRefresh();
        } else {
            this.fragment.refreshLayout.finishLoadmore();
            // A null response does not end paging; only a non-null response whose list is null or
            // empty does.
            if (getCouponMsgRsp != null && (getCouponMsgRsp.couponList == null || getCouponMsgRsp.couponList.size() == 0)) {
                this.fragment.refreshLayout.setLoadmoreFinished(true);
            }
        }
        if (!(getCouponMsgRsp == null || getCouponMsgRsp.couponList == null)) {
            for (Coupon coupon : getCouponMsgRsp.couponList) {
                CouponBean couponBean = new CouponBean();
                couponBean.couponId = coupon.couponId;
                couponBean.couponName = coupon.couponName;
                couponBean.couponTime = coupon.couponTime;
                couponBean.expireTime = coupon.expireTime;
                couponBean.amount = coupon.amount;
                couponBean.attained = coupon.attained;
                couponBean.used = coupon.used;
                couponBean.useTime = coupon.useTime;
                couponBean.useType = coupon.useType;
                this.fragment.coupons.add(couponBean);
            }
        }
        // If the merged list is empty, the adapter is refreshed and the no-data view is shown.
        if (this.fragment.coupons == null || this.fragment.coupons.size() <= 0) {
            this.fragment.refreshAdapter();
            this.fragment.noDataView.addNoDataView();
            return;
        }
        this.fragment.noDataView.removeNoDataView();
        this.fragment.refreshAdapter();
    }

    @Override
    public void onNetError() {
        this.fragment.netErrorView.addNetErrorView();
        // Both finish calls run because this callback does not track whether a refresh or a
        // load-more started the request.
        this.fragment.refreshLayout.finishRefresh();
        this.fragment.refreshLayout.finishLoadmore();
        // The list is cleared so old rows do not stay behind the error view; a retry starts again
        // from couponTime 0.
        this.fragment.coupons.clear();
        this.fragment.refreshAdapter();
    }
}
