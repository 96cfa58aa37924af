/*
 * Lists property coupons in a ListView with one title line per entry, recycling rows through a
 * tagged ViewHolder. An entry without a coupon id becomes the add-coupon row. Every other entry
 * shows the cash-coupon label with its price.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.PropertyCouponBean;
import com.mirotro.app_android.util.MoneyFormat;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private List<PropertyCouponBean> coupons;

    public CouponAdapter(Context context, List<PropertyCouponBean> propertyCouponBeanList){
        this.context = context;
        this.coupons = propertyCouponBeanList;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not exposed: every position gives null here and 0 from getItemId.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflating with a null parent means the layout params set on the layout's root are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.property_coupon_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.property_coupon_listview_title);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // TextUtils.isEmpty is true for both a null and an empty id, so either one makes the row
        // the add-coupon entry.
        if (TextUtils.isEmpty(coupons.get(i).getCouponId())){
            viewHolder.title.setText("添加优惠券");
        }else {
            // Other entries show the price through MoneyFormat.format after the yuan sign.
            viewHolder.title.setText("物业现金券  ¥ " + MoneyFormat.format(coupons.get(i).getPrice()));
        }
        return view;
    }

    class ViewHolder{
        TextView title;
    }
}
