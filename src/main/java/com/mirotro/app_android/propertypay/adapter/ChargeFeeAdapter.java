/*
 * Fills the shared fee row from a paid charge: the house name, the amount formatted by MoneyFormat
 * after a ¥ sign, and the period name.
 */
package com.mirotro.app_android.propertypay.adapter;

import android.content.Context;

import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.appweb.data.WGFChargeFee;

import java.util.List;

/**
 * Payment records (缴费记录), one row per WGFChargeFee.
 */
public class ChargeFeeAdapter extends FeeListAdapter<WGFChargeFee> {

    public ChargeFeeAdapter(Context context, List<WGFChargeFee> fees) {
        super(context, fees);
    }

    @Override
    void bind(WGFChargeFee fee, ViewHolder viewHolder) {
        // Appending "" shows a null name as the text "null" instead of throwing.
        viewHolder.houseView.setText(fee.houseName + "");
        viewHolder.moneyView.setText("¥ " + MoneyFormat.format(fee.amount));
        viewHolder.remarkView.setText(fee.peroidName + "");
    }
}
