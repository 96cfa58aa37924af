/*
 * Lets the user pick a coupon for payment when the host activity was started with a true "coupon"
 * extra and the fragment type is 0 or 1; otherwise taps do nothing. The tapped coupon is checked
 * in turn for being used, for pushing the applied total past the price, and for already being in
 * propertyCouponBeanList. Any failed check shows a toast and stops. A coupon that passes is
 * returned as a PropertyCouponBean with result code 1, and the activity finishes.
 */
package com.mirotro.app_android.service;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.bean.PropertyCouponBean;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.CashCoupon;

import java.util.List;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final CashCouponRecordFragment owner;

    CouponItemClickListener(CashCouponRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean coupon = owner.getActivity().getIntent().getBooleanExtra("coupon", false);
        if ((coupon && owner.getArguments().getInt("type", -1) == 0) || coupon && owner.getArguments().getInt("type", -1) == 1) {
            List<PropertyCouponBean> propertyCouponBeanList = (List<PropertyCouponBean>) owner.getActivity().getIntent().getSerializableExtra("propertyCouponBeanList");
            double price = owner.getActivity().getIntent().getDoubleExtra("price", 0);
            double couponPrice = owner.getActivity().getIntent().getDoubleExtra("couponPrice", 0);
            if (owner.cashCoupons.get(position).used) {
                ToastUtils.showShortToast(owner.getActivity(),"该物业现金券已使用!");
                return;
            }
            // Rejects only when the total would go strictly above the price. With price 100 and
            // couponPrice 80, an amount of 30 gives 110 and is refused, while 20 gives exactly 100
            // and is accepted. Missing extras default to 0.
            if(couponPrice+owner.cashCoupons.get(position).amount>price) {
                ToastUtils.showShortToast(owner.getActivity(),"当前选择的物业现金券超过支付总额!");
                return;
            }
            if (propertyCouponBeanList != null && propertyCouponBeanList.size() > 0) {
                for (PropertyCouponBean propertyCouponBean : propertyCouponBeanList) {
                    // Duplicates are matched by couponId using equals, so the tapped coupon's
                    // couponId must be non-null.
                    if (owner.cashCoupons.get(position).couponId.equals(propertyCouponBean.getCouponId())) {
                        ToastUtils.showShortToast(owner.getActivity(), "该物业现金券已添加!");
                        return;
                    }
                }
            }
            Intent intent = new Intent();
            PropertyCouponBean propertyCouponBean = new PropertyCouponBean();
            propertyCouponBean.setPrice(owner.cashCoupons.get(position).amount);
            propertyCouponBean.setCouponId(owner.cashCoupons.get(position).couponId);
            intent.putExtra("propertyCouponBean", propertyCouponBean);
            owner.getActivity().setResult(1, intent);
            owner.getActivity().finish();
        }
    }
}
