/*
 * Handles the claim button inside one coupon row by claiming just that coupon through
 * receiveCoupons. While the list is in edit mode it refuses and shows a toast, so a single claim
 * and a batch selection never run together.
 */
package com.mirotro.app_android.person.mine;

import android.view.View;

import com.mirotro.app_android.listener.ItemClickListener;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.Coupon;

import java.util.ArrayList;
import java.util.List;

class CouponReceiveClickListener implements ItemClickListener {
    final CouponListFragment fragment;

    CouponReceiveClickListener(CouponListFragment couponListFragment) {
        this.fragment = couponListFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (this.fragment.editMode) {
            ToastUtils.showShortToast(this.fragment.getActivity(), "请先退出批量领取状态!");
            return;
        }
        List<Coupon> receiveCouponList = new ArrayList<>();
        // The position indexes the fragment's coupons list, which is the same list the adapter was
        // built with, so it points at the tapped row.
        receiveCouponList.add(this.fragment.coupons.get(position));
        this.fragment.receiveCoupons(receiveCouponList);
    }
}
