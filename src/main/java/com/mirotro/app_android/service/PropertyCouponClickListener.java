package com.mirotro.app_android.service;

import android.view.View;

import com.mirotro.app_android.listener.ItemClickListener;
import com.mirotro.app_android.util.ToastUtils;

/**
 * On a grid item click, exchanges options[i], but only after a house is chosen. Item position
 * must match the options index.
 */
class PropertyCouponClickListener implements ItemClickListener {
    final PropertyCouponAty activity;

    PropertyCouponClickListener(PropertyCouponAty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        if(activity.userInfo == null){
            ToastUtils.showShortToast(activity,"请选择当前房屋!");
            return;
        }
       activity.exchangeCoupon(activity.options[i]);

    }
}
