/*
 * Handles the reply to a coupon claim started by receiveCoupons. Only a non-null reply with status
 * 1 has any effect: it shows a success toast, posts CouponRefreshEvent so type 1 tabs reload, and
 * removes the claimed coupons from the fragment's list. When nothing is left, the no-data view is
 * shown.
 */
package com.mirotro.app_android.person.mine;

import android.view.View;

import com.mirotro.app_android.event.CouponRefreshEvent;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.AttainCouponMsgRsp;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class CouponReceiveCallback extends RxSubscriber {
    final List coupons;
    final CouponListFragment fragment;

    CouponReceiveCallback(CouponListFragment couponListFragment, LoadingView loadingView, List list) {
        super(loadingView);
        this.fragment = couponListFragment;
        this.coupons = list;
    }

    @Override
    protected void onSuccess(Object obj) {
        AttainCouponMsgRsp attainCouponMsgRsp = (AttainCouponMsgRsp) obj;
        if (attainCouponMsgRsp != null && attainCouponMsgRsp.status == 1) {
            ToastUtils.showShortToast(this.fragment.getActivity(), "领取成功");
            EventBus.getDefault().post(new CouponRefreshEvent(true));
            // Edit mode ends only after a select-all claim. After a partial claim the list stays
            // in edit mode with the remaining rows.
            if (this.fragment.allSelected) {
                this.fragment.refreshLayout.setEnableRefresh(true);
                this.fragment.refreshLayout.setEnableLoadmore(true);
                this.fragment.allSelected = false;
                this.fragment.receiveLayout.setVisibility(View.GONE);
                this.fragment.setEditMode(false);
            }
            this.fragment.receiveButton.setText("批量删除");
            // The passed list holds bean objects taken from the fragment's own coupons list, so
            // removeAll finds those rows there.
            this.fragment.coupons.removeAll(this.coupons);
            if (this.fragment.coupons == null || this.fragment.coupons.size() <= 0) {
                this.fragment.refreshAdapter();
                this.fragment.noDataView.addNoDataView();
            } else {
                this.fragment.noDataView.removeNoDataView();
                this.fragment.refreshAdapter();
            }
        }
    }
}
