/*
 * Supplies a ListView with one row per fee-detail record: the item name, the amount formatted by
 * MoneyFormat with the yuan unit, and the period. The list from the constructor is kept by
 * reference, so rows reflect whatever it holds when the ListView next asks. Each row's TextViews
 * are cached in a ViewHolder stored as the view's tag.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.appweb.data.WGFChargeFeeDetail;

import java.util.List;

public class ChargeDetailAdapter extends BaseAdapter {

    private Context context;
    private List<WGFChargeFeeDetail> details;

    public ChargeDetailAdapter(Context context, List<WGFChargeFeeDetail> wgfChargeFeeDetailList){
        this.context = context;
        this.details = wgfChargeFeeDetailList;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int i) {
        // No record or id is exposed: every position returns null here and 0 from getItemId.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // Only a fresh row is inflated and searched for its views; a recycled one already carries
        // its holder in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.property_detail_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.property_detail_listview_name);
            viewHolder.cast = (TextView) view.findViewById(R.id.property_detail_listview_cast);
            viewHolder.remark = (TextView) view.findViewById(R.id.property_detail_listview_remark);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // Appending an empty string turns the field into text whatever its type, so a null value
        // shows as the word null.
        viewHolder.name.setText(details.get(i).itemName + "");
        // The amount passes through MoneyFormat.format before " 元" is appended.
        viewHolder.cast.setText(MoneyFormat.format(details.get(i).amount) + " 元");
        viewHolder.remark.setText(details.get(i).period + "");

        return view;
    }

    class ViewHolder{
        TextView name, cast, remark;
    }
}
