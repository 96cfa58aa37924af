/*
 * Handles the order-creation reply for a WeChat payment. Status 1 saves the order type and the
 * server's payOrderNo as the pending order, then passes the payment fields to
 * PaySelectActivity.WXMiniPay. Status 2 is treated as already paid: it posts a PaySuccessEvent and
 * finishes the activity. Any other status shows the server's status text, and both that path and
 * onError re-enable the pay button.
 */
package com.mirotro.app_android.pay;

import com.mirotro.app_android.event.PaySuccessEvent;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetWXPayYJFParamMsgRsp;

import org.greenrobot.eventbus.EventBus;

class WxPayYjfCallback extends RxSubscriber {

    private final PaySelectActivity activity;

    WxPayYjfCallback(PaySelectActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object response) {
        GetWXPayYJFParamMsgRsp getWXPayYJFParamMsgRsp = (GetWXPayYJFParamMsgRsp) response;
        if (getWXPayYJFParamMsgRsp != null && getWXPayYJFParamMsgRsp.status == 1) {// 下单成功
            SpUtil.put(activity, "orderType", activity.orderType);
            // The stored order id is the server's payOrderNo, the same value passed as the first
            // argument to WXMiniPay.
            SpUtil.put(activity, "orderId", getWXPayYJFParamMsgRsp.payOrderNo);

            activity.WXMiniPay(
                    getWXPayYJFParamMsgRsp.payOrderNo,
                    getWXPayYJFParamMsgRsp.amount,
                    getWXPayYJFParamMsgRsp.commCode,
                    getWXPayYJFParamMsgRsp.notifyUrl
            );
        } else if (getWXPayYJFParamMsgRsp != null && getWXPayYJFParamMsgRsp.status == 2) {
            // Order type 0 is posted here regardless of activity.orderType.
            EventBus.getDefault().post(new PaySuccessEvent(PayOrderTypes.orderTypeZero));
            ToastUtils.showShortToast(activity, "支付成功");
            activity.finish();
        } else {// 下单失败
            // The button is re-enabled before the toast so a failed order can be submitted again.
            activity.payButton.setEnabled(true);
            ToastUtils.showShortToast(activity, getWXPayYJFParamMsgRsp.statusText);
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
