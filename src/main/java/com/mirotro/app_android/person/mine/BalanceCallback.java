/*
 * Adds up the balance of each entry in a balance reply's feeList and shows it in PayActivity's
 * moneyText as 余额:¥ plus the MoneyFormat output. A null reply, a null list or an empty list shows
 * 0.0.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.appweb.messages.YJFGetBalanceMsgRsp;

class BalanceCallback extends RxSubscriber {

    final PayActivity activity;

    BalanceCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {

        YJFGetBalanceMsgRsp msgRsp = (YJFGetBalanceMsgRsp) o;

        if (msgRsp != null && msgRsp.feeList != null && msgRsp.feeList.size() > 0) {

            double totalBalance = 0;
            for (int i = 0; i < msgRsp.feeList.size(); i++) {
                // Balances 12.5 and 7.5 give 20.0.
                totalBalance = totalBalance + msgRsp.feeList.get(i).balance;
            }
            activity.moneyText.setText("余额:¥" + MoneyFormat.format(totalBalance));
        } else {
            activity.moneyText.setText("余额:¥" + MoneyFormat.format(0.0));
        }
    }
}
