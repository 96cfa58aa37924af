/*
 * Handles taps on coupon rows with two separate checks. If the host activity was started with the
 * "coupon" extra true and this is a type 1 list, an unused coupon goes back to the caller as
 * result 2 and the activity finishes; a used one only shows a toast. If this is a type 0 list in
 * edit mode, the tap flips that row's selection and then updates the count label and the list.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.util.ToastUtils;

import java.io.Serializable;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponListFragment fragment;

    CouponItemClickListener(CouponListFragment couponListFragment) {
        this.fragment = couponListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.fragment.getActivity().getIntent().getBooleanExtra("coupon", false) && this.fragment.getArguments().getInt("type", -1) == 1) {
            if (this.fragment.coupons.get(position).used) {
                ToastUtils.showShortToast(this.fragment.getActivity(), "该优惠券已使用!");
            } else {
                Intent intent = new Intent();
                // The coupon passes through the Intent as a Serializable, so CouponBean must be
                // serializable for the caller to receive it.
                intent.putExtra("coupon", (Serializable) this.fragment.coupons.get(position));
                this.fragment.getActivity().setResult(2, intent);
                this.fragment.getActivity().finish();
            }
        }
        // These are two separate ifs, not an else chain, but they need different type values, so
        // at most one of them runs on any tap.
        if (this.fragment.getArguments().getInt("type", -1) == 0 && this.fragment.editMode) {
            if (this.fragment.coupons.get(position).isSelect()) {
                this.fragment.coupons.get(position).setSelect(false);
            } else {
                this.fragment.coupons.get(position).setSelect(true);
            }
            this.fragment.updateSelectState();
            this.fragment.refreshAdapter();
        }
    }
}
