/*
 * Base adapter for the fee lists. It holds the list and handles row inflation and holder caching,
 * while each subclass maps one item onto the three text views through bind. Count, item and id
 * come straight from the list, with the position used as the id.
 */
package com.mirotro.app_android.propertypay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;

import java.util.List;

/**
 * A list of property fees, one row each. Rows reuse the payment list row: house, period and amount.
 */
abstract class FeeListAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> fees;

    FeeListAdapter(Context context, List<T> fees) {
        this.context = context;
        this.fees = fees;
    }

    @Override
    public int getCount() {
        // The list is used as given, so later changes to it appear after notifyDataSetChanged, and
        // a null list throws here.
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
        // A recycled row already carries its ViewHolder as its tag, so the three findViewById
        // lookups run only once for each inflated row.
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
        bind(fees.get(i), viewHolder);
        return view;
    }

    abstract void bind(T fee, ViewHolder viewHolder);

    class ViewHolder {
        TextView houseView, moneyView, remarkView;
    }
}
