/*
 * Lists a user's property-fee cash coupons, showing each coupon's formatted amount, a background
 * chosen from its face value and a marker when it has been used. Views are inflated once per new
 * row and cached in a holder stored in the view tag. getView then rebinds them from the coupon at
 * the given position.
 */
package com.mirotro.app_android.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.appweb.data.CashCoupon;

import java.util.ArrayList;
import java.util.List;

public class CouponRecordAdapter extends BaseAdapter {
    private Context context;
    private List<CashCoupon> coupons = new ArrayList<>();
    private int type = -1;

    public CouponRecordAdapter(Context context, List<CashCoupon> cashCouponList, int type) {
        this.context = context;
        coupons = cashCouponList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponRecordViewHolder viewHolder = null;

        // Inflating only when no row is recycled keeps the findViewById lookups to one set per
        // created row.
        if (convertView == null) {
            viewHolder = new CouponRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.property_coupon_record_listview_item, null);
            viewHolder.background = convertView.findViewById(R.id.property_coupon_record_listview_bg);
            viewHolder.amountView = convertView.findViewById(R.id.property_coupon_record_listview_money);
            viewHolder.amountTextView = convertView.findViewById(R.id.property_coupon_record_listview_money_text);
            viewHolder.usedIcon = convertView.findViewById(R.id.property_coupon_record_listview_is_used);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponRecordViewHolder) convertView.getTag();
        }

        // Face values 10, 20, 50, 100 and 200 each map to a fixed background colour; only 200
        // switches to a separate colour once the coupon is used.
        if (coupons.get(position).amount == 10) {
            viewHolder.background.setBackgroundColor(0xffffb349);
        } else if (coupons.get(position).amount == 20) {
            viewHolder.background.setBackgroundColor(0xffdab47a);
        } else if (coupons.get(position).amount == 50) {
            viewHolder.background.setBackgroundColor(0xffff6262);
        } else if (coupons.get(position).amount == 100) {
            viewHolder.background.setBackgroundColor(0xff6287de);
        } else if (coupons.get(position).amount == 200) {
            if(coupons.get(position).used){
                viewHolder.background.setBackgroundColor(0xffc2c2c2);
            }else {
                viewHolder.background.setBackgroundColor(0xff51d3c0);
            }
        }
        // Both texts go through MoneyFormat, so the amount reads the same in the large figure and
        // in the label.
        viewHolder.amountView.setText("¥" + MoneyFormat.format(coupons.get(position).amount));
        viewHolder.amountTextView.setText(MoneyFormat.format(coupons.get(position).amount) + "元物业管理费现金券");
        // The icon is set both to visible and to gone explicitly because a recycled row may still
        // carry the state of the coupon it showed before.
        if(coupons.get(position).used){
            viewHolder.usedIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.usedIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row's views so that rebinding avoids repeated findViewById lookups.
     */
    class CouponRecordViewHolder {
        LinearLayout background;
        TextView amountView;
        TextView amountTextView;
        ImageView usedIcon;

    }
}
