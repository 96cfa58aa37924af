/*
 * Handles the reply to a payment-status query made by PaySelectActivity's polling. When the status
 * is 1, it stops the activity's polling timer, posts a PaySuccessEvent for order type 0 or 1, and
 * clears the pending order kept in SharedPreferences; for any other status it shows the server's
 * status text. Either way the activity is then finished.
 */
package com.mirotro.app_android.pay;

import com.mirotro.app_android.event.PaySuccessEvent;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.AliPayQueryStatusMsgRsp;

import org.greenrobot.eventbus.EventBus;

class AliPayQueryCallback extends RxSubscriber {

    private final PaySelectActivity activity;

    AliPayQueryCallback(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object response) {
        AliPayQueryStatusMsgRsp aliPayQueryStatusMsgRsp = (AliPayQueryStatusMsgRsp) response;
        if (aliPayQueryStatusMsgRsp != null && aliPayQueryStatusMsgRsp.status == 1) {// 支付成功
            // The timer is stopped first so that no further status queries fire once payment is
            // confirmed.
            if (activity.timerSubscription != null && !activity.timerSubscription.isUnsubscribed()) {
                activity.timerSubscription.unsubscribe();
            }
            // An orderType other than 0 or 1 posts no event, but the success toast and the
            // clearing of stored state still happen.
            if (activity.orderType == PayOrderTypes.orderTypeZero) {
                EventBus.getDefault().post(new PaySuccessEvent(PayOrderTypes.orderTypeZero));
            } else if (activity.orderType == PayOrderTypes.orderTypeOne) {
                EventBus.getDefault().post(new PaySuccessEvent(PayOrderTypes.orderTypeOne));
            }
            ToastUtils.showShortToast(activity, "支付成功");
            // The values -1 and "" mark that no order is pending. They reset the same keys that
            // the WeChat callbacks write before a payment starts.
            SpUtil.put(activity, "orderType", -1);
            SpUtil.put(activity, "orderId", "");
        } else {// 支付未完成
            ToastUtils.showShortToast(activity, "" + aliPayQueryStatusMsgRsp.statusText);
        }
        activity.finish();
    }
}
