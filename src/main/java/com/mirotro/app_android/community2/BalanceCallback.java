/*
 * Receives the balance reply that ProfileFragment.loadBalance requested and writes four figures
 * into that fragment's views: two money amounts formatted by MoneyFormat after a yuan sign, and
 * two plain counts.
 */
package com.mirotro.app_android.community2;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.appweb.messages.GetBalanceInfoMsgRsp;

class BalanceCallback extends RxSubscriber {
    final ProfileFragment profile;

    BalanceCallback(ProfileFragment profile) {
        this.profile = profile;
    }


    @Override
    protected void onSuccess(Object obj) {
        GetBalanceInfoMsgRsp msg = (GetBalanceInfoMsgRsp) obj;
        profile.payText.setText("¥ " + MoneyFormat.format(msg.yJFBalance));//余额
        profile.cashCouponText.setText("¥ " +MoneyFormat.format(msg.cashCouponCount));//代金劵
        // Kept as a bare integer string because the gift-points click in ProfileFragment parses
        // this text back with Integer.parseInt.
        profile.integralText.setText("" + msg.pointCount);//积分
        profile.couponText.setText(msg.couponCount + "");//优惠劵
    }
}
