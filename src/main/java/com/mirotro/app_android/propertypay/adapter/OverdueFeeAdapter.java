/*
 * Fills the same shared row for an unpaid fee: the house name, the ¥ sign plus the MoneyFormat
 * amount, and the period name.
 */
package com.mirotro.app_android.propertypay.adapter;

import android.content.Context;

import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.appweb.data.WGFOverdueFee;

import java.util.List;

/**
 * Unpaid property fees (待缴费), one row per WGFOverdueFee.
 */
public class OverdueFeeAdapter extends FeeListAdapter<WGFOverdueFee> {

    public OverdueFeeAdapter(Context context, List<WGFOverdueFee> fees) {
        super(context, fees);
    }

    @Override
    void bind(WGFOverdueFee fee, ViewHolder viewHolder) {
        viewHolder.houseView.setText(fee.houseName + "");
        viewHolder.moneyView.setText("¥ " + MoneyFormat.format(fee.amount));
        // String concatenation never yields null, so a null period name shows as "null".
        viewHolder.remarkView.setText(fee.peroidName + "");
    }
}
