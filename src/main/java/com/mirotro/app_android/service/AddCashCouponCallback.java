/*
 * Handles the server reply to a cash-coupon exchange started from PropertyCouponAty. A status of 1
 * counts as success: it shows a toast, posts a RefreshEvent and a PropertyCouponRecordEvent over
 * EventBus, then closes the screen. Any other status shows the reply's statusText instead.
 */
package com.mirotro.app_android.service;

import com.mirotro.app_android.event.PropertyCouponRecordEvent;
import com.mirotro.app_android.event.RefreshEvent;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.AddCashCouponMsgRsp;

import org.greenrobot.eventbus.EventBus;

class AddCashCouponCallback extends RxSubscriber{

    final PropertyCouponAty activity;

    AddCashCouponCallback(PropertyCouponAty activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object object) {
        AddCashCouponMsgRsp addCashCouponMsgRsp = (AddCashCouponMsgRsp) object;
        // Both events are posted before finish(), so subscribers are told to refresh while this
        // screen closes.
        if (addCashCouponMsgRsp != null && addCashCouponMsgRsp.status == 1) {
            ToastUtils.showShortToast(activity,"兑换成功");
            EventBus.getDefault().post(new RefreshEvent(true));
            EventBus.getDefault().post(new PropertyCouponRecordEvent(true));
            activity.finish();
        } else {
            ToastUtils.showShortToast(activity,""+addCashCouponMsgRsp.statusText);
        }
    }

}
