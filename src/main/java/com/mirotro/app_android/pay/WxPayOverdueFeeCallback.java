/*
 * Handles the server reply that supplies WeChat payment parameters for an overdue fee. Status 1
 * saves the order type and the intent's orderId to SharedPreferences, then hands payOrderNo,
 * amount, commCode and notifyUrl to PaySelectActivity.WXMiniPay. Status 2 is treated as already
 * paid: it posts a PaySuccessEvent and finishes the activity. Any other status, or an error,
 * re-enables the pay button.
 */
package com.mirotro.app_android.pay;

import com.mirotro.app_android.event.PaySuccessEvent;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetWXPayOverduefeeParamMsgRsp;

import org.greenrobot.eventbus.EventBus;

class WxPayOverdueFeeCallback extends RxSubscriber {

    private final PaySelectActivity activity;

    WxPayOverdueFeeCallback(PaySelectActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object response) {
        GetWXPayOverduefeeParamMsgRsp getWXPayOverduefeeParamMsgRsp = (GetWXPayOverduefeeParamMsgRsp) response;
        if (getWXPayOverduefeeParamMsgRsp != null && getWXPayOverduefeeParamMsgRsp.status == 1) {// 成功
            // The pending order is saved before WXMiniPay runs so it can be read back later.
            // AliPayQueryCallback resets these same keys to -1 and "" once a payment is confirmed.
            SpUtil.put(activity, "orderType", activity.orderType);
            // In this flow the stored order id comes from the activity's own intent extra
            // "orderId", not from the server reply.
            SpUtil.put(activity, "orderId", activity.getIntent().getStringExtra("orderId"));

            activity.WXMiniPay(
                    getWXPayOverduefeeParamMsgRsp.payOrderNo,
                    getWXPayOverduefeeParamMsgRsp.amount,
                    getWXPayOverduefeeParamMsgRsp.commCode,
                    getWXPayOverduefeeParamMsgRsp.notifyUrl
            );
        } else if (getWXPayOverduefeeParamMsgRsp != null && getWXPayOverduefeeParamMsgRsp.status == 2) {// 成功
            // Order type 0 is posted here whatever activity.orderType holds.
            EventBus.getDefault().post(new PaySuccessEvent(PayOrderTypes.orderTypeZero));
            ToastUtils.showShortToast(activity, "支付成功");
            activity.finish();
        } else {// 失败
            activity.payButton.setEnabled(true);
            // Re-enables the button before the toast so the user can try again after reading the
            // reason.
            ToastUtils.showShortToast(activity, getWXPayOverduefeeParamMsgRsp.statusText);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Re-enables the button after the base error handling so the payment can be retried.
        activity.payButton.setEnabled(true);
    }

    @Override
    public void onFailure(String result) {
        super.onFailure(result);
    }
}
