/*
 * Receives the balance reply for PropertyCouponAty. It writes the point count into the points
 * label and passes the same count to updateCouponMoney, so the coupon amounts follow the current
 * balance.
 */
package com.mirotro.app_android.service;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.messages.GetBalanceInfoMsgRsp;

class PointBalanceCallback extends RxSubscriber {
    final PropertyCouponAty activity;

    PointBalanceCallback(PropertyCouponAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object object) {
        GetBalanceInfoMsgRsp getBalanceInfoMsgRsp = (GetBalanceInfoMsgRsp) object;
        activity.integralText.setText("我的积分:"+getBalanceInfoMsgRsp.pointCount);
        activity.updateCouponMoney(getBalanceInfoMsgRsp.pointCount);
    }
}
