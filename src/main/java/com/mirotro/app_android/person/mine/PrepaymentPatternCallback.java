/*
 * Handles the reply listing the available prepayment periods for PrepaymentActivity. A missing
 * reply or an empty list hides the period row. Otherwise it shows the row, stores the rebate flag
 * and patterns, and rebuilds the picker names. Index 0 is then selected, and the total, the rebate
 * percentage, the description and the points text are worked out for it, in the same way
 * PrepaymentOptionsSelectListener does after a later choice. The points text uses the
 * "CurrencyPointRatio" system parameter, or 100 when it is absent.
 */
package com.mirotro.app_android.person.mine;

import android.text.TextUtils;
import android.view.View;

import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.SysParamBean2;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.CalcUtils;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.YJFGetPatternsMsgRsp;

import java.util.List;

class PrepaymentPatternCallback extends RxSubscriber {

    final PrepaymentActivity activity;

    PrepaymentPatternCallback(PrepaymentActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object response) {

        YJFGetPatternsMsgRsp yjfGetPatternsMsgRsp = (YJFGetPatternsMsgRsp) response;

        // Both a null reply and an empty pattern list hide timeLayout, so the period row shows
        // only when there is something to pick.
        if (yjfGetPatternsMsgRsp != null) {
            if (yjfGetPatternsMsgRsp.yJFPatternList != null && yjfGetPatternsMsgRsp.yJFPatternList.size() > 0) {

                activity.timeLayout.setVisibility(View.VISIBLE);
                activity.rebateEnabled = yjfGetPatternsMsgRsp.isReturn;

                activity.patterns = yjfGetPatternsMsgRsp.yJFPatternList;
                activity.timeOptions.clear();
                // The selection goes back to the first pattern on every reply, so the index always
                // fits the new list.
                activity.selectedIndex = 0;
                for (int i = 0; i < yjfGetPatternsMsgRsp.yJFPatternList.size(); i++) {
                    String patternName = yjfGetPatternsMsgRsp.yJFPatternList.get(i).patternName;
                    // The names start again with each reply, in the same order as patterns, so one
                    // picker index addresses both lists.
                    activity.timeOptions.add(patternName);
                }
                // The first pattern's name is shown, matching selectedIndex 0.
                activity.timeText.setText("" + activity.timeOptions.get(0));

                if (activity.patterns == null || activity.patterns.isEmpty()) {
                    return;
                }

                // The total for the first pattern is the product of returnBasis and its
                // totalMonths, computed by CalcUtils.multiply.
                activity.totalMoney = CalcUtils.multiply(activity.houseUser.returnBasis, activity.patterns.get(activity.selectedIndex).totalMonths);
                activity.moneyText.setText("" + MoneyFormat.format(activity.totalMoney));

                // returnRate is multiplied by 100 before formatting, so a rate of 0.05 becomes 5
                // before it goes through MoneyFormat and back to a double.
                activity.rebateRate = Double.parseDouble(MoneyFormat.format(activity.patterns.get(activity.selectedIndex).returnRate * 100.0));
                activity.contentText.setText(activity.getTotalDescription());

                // 100 is used unless a row has a non-empty value; the loop doesn't stop, so the
                // last matching row wins.
                int currencyPointRatio = 100;
                List<SysParamBean2> paramBeanList = BaseApplication.getInstance().getDaoSession().getSysParamBeanDao().loadAll();
                if (paramBeanList != null && paramBeanList.size() > 0) {
                    for (SysParamBean2 sysParamBean : paramBeanList) {
                        if (sysParamBean.paramCode.equals("CurrencyPointRatio") && !TextUtils.isEmpty(sysParamBean.paramValue)) {
                            currencyPointRatio = Integer.parseInt(sysParamBean.paramValue);
                        }
                    }
                }

                activity.integralText.setText(activity.buildRebateText(currencyPointRatio));

            } else {
                activity.timeLayout.setVisibility(View.GONE);
            }
        } else {
            activity.timeLayout.setVisibility(View.GONE);
        }
    }

}
