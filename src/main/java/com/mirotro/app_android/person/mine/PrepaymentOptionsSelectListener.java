/*
 * Applies a confirmed period choice from the picker to PrepaymentActivity. It stores the index and
 * shows the chosen name. When houseUser is loaded, it also works out the total from returnBasis
 * and that pattern's totalMonths, the rebate percentage, the description and the points text. The
 * points text uses the "CurrencyPointRatio" system parameter from the local database, or 100 when
 * it is absent.
 */
package com.mirotro.app_android.person.mine;

import android.text.TextUtils;
import android.view.View;

import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.SysParamBean2;
import com.mirotro.app_android.util.CalcUtils;
import com.mirotro.app_android.util.MoneyFormat;

import java.util.List;

class PrepaymentOptionsSelectListener implements com.bigkoo.pickerview.listener.OnOptionsSelectListener {

    final PrepaymentActivity activity;

    PrepaymentOptionsSelectListener(PrepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {

        // One index addresses both timeOptions and patterns, which PrepaymentPatternCallback fills
        // in the same order.
        activity.selectedIndex = options1;
        activity.timeText.setText("" + activity.timeOptions.get(options1));

        if (activity.houseUser != null) {

            // 重新算总金额

            activity.totalMoney = CalcUtils.multiply(activity.houseUser.returnBasis, activity.patterns.get(activity.selectedIndex).totalMonths);
            activity.moneyText.setText("" + MoneyFormat.format(activity.totalMoney));

            // returnRate is multiplied by 100 before formatting, so a rate of 0.05 becomes 5
            // before it passes through MoneyFormat and is parsed back to a double.
            activity.rebateRate = Double.parseDouble(MoneyFormat.format(activity.patterns.get(activity.selectedIndex).returnRate * 100.0));
            activity.contentText.setText(activity.getTotalDescription());

            // 100 is used unless a row has a non-empty value; the loop doesn't stop, so the last
            // matching row wins.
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

        }
    }

}
