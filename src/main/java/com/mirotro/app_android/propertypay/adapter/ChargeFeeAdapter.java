package com.mirotro.app_android.propertypay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.appweb.data.WGFChargeFee;

import java.util.List;

/**
 * Payment records (缴费记录), one row per WGFChargeFee.
 * Rows reuse the payment list row: house, period and amount.
 */
public class ChargeFeeAdapter extends BaseAdapter {

    private Context context;
    private List<WGFChargeFee> fees;

    public ChargeFeeAdapter(Context context, List<WGFChargeFee> fees) {
        this.context = context;
        this.fees = fees;
    }

    @Override
    public int getCount() {
        return fees.size();
    }

    @Override
    public Object getItem(int i) {
        return fees.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.pay_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.houseView = (TextView) view.findViewById(R.id.pay_listview_house);
            viewHolder.moneyView = (TextView) view.findViewById(R.id.pay_listview_money);
            viewHolder.remarkView = (TextView) view.findViewById(R.id.pay_listview_remark);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        WGFChargeFee fee = fees.get(i);
        viewHolder.houseView.setText(fee.houseName + "");
        viewHolder.moneyView.setText("¥ " + MoneyFormat.format(fee.amount));
        viewHolder.remarkView.setText(fee.peroidName + "");
        return view;
    }

    class ViewHolder {
        TextView houseView, moneyView, remarkView;
    }
}
