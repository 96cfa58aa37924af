/*
 * Shows coupons in a ListView with the amount, the name and the formatted expiry date, and changes
 * each row's look by the type given to the constructor. Type 0 shows a receive button; its click
 * goes through CouponSelectClickListener to the ItemClickListener with the row position. Type 0
 * also shows a select icon when the coupon is in edit mode. Type 1 marks used coupons, and type 2
 * grays the background. The coupon list is kept by reference.
 */
package com.mirotro.app_android.person.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.CouponBean;
import com.mirotro.app_android.listener.ItemClickListener;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.MoneyFormat;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list, but the constructor always replaces it with the given list.
     */
    private List<CouponBean> coupons = new ArrayList<>();
    /**
     * Package-private so CouponSelectClickListener can read it; it stays null until
     * setOnItemClickListener runs.
     */
    ItemClickListener onItemClickListener;
    /**
     * Set only by the constructor, so every row of one adapter takes the same branches in getView;
     * -1 is just the value before that assignment.
     */
    private int type = -1;

    public CouponListAdapter(Context context, List<CouponBean> couponBeanList, int type) {
        this.context = context;
        this.coupons = couponBeanList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CouponViewHolder viewHolder;
        // A null view means a new row: inflate it, look up its child views once and keep the
        // holder in the tag. Otherwise reuse the stored holder.
        if (view == null) {
            viewHolder = new CouponViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.coupon_listview_item, null);
            viewHolder.selectIcon = (ImageView) view.findViewById(R.id.coupon_listview_select);
            viewHolder.couponBgLayout = (LinearLayout) view.findViewById(R.id.coupon_listview_coupon_bg);
            viewHolder.moneyView = (TextView) view.findViewById(R.id.coupon_listview_money);
            viewHolder.titleView = (TextView) view.findViewById(R.id.coupon_listview_title);
            viewHolder.isUsedView = (TextView) view.findViewById(R.id.coupon_listview_is_used);
            viewHolder.timeView = (TextView) view.findViewById(R.id.coupon_listview_time);
            viewHolder.receiveView = (TextView) view.findViewById(R.id.coupon_listview_receive);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) view.getTag();
        }
        // The amount is formatted by MoneyFormat and prefixed with the yuan sign.
        viewHolder.moneyView.setText("¥" + MoneyFormat.format(coupons.get(i).amount));
        viewHolder.titleView.setText("" + coupons.get(i).couponName);
        viewHolder.timeView.setText("" + DateUtil.formatDate(coupons.get(i).expireTime));
        // Only type 2 sets the background and nothing resets it. Type never changes within one
        // adapter, so rows of other types never reach this call.
        if (type == 2) {
            viewHolder.couponBgLayout.setBackgroundColor(context.getResources().getColor(R.color.coupon_dark_gray_color));
        }
        // The used label needs type 1 and a used coupon. In every other case it is hidden on
        // purpose, so a recycled view cannot keep a label from an earlier row.
        if (type == 1 && coupons.get(i).used) {
            viewHolder.isUsedView.setVisibility(View.VISIBLE);
            viewHolder.isUsedView.setText("已使用");
        } else {
            viewHolder.isUsedView.setVisibility(View.GONE);
        }
        // Type 0 is the only case that shows the receive button and hooks up its click. Here the
        // select icon appears only for coupons in edit mode and shows isSelect; other types hide
        // both views.
        if (type == 0) {
            viewHolder.receiveView.setVisibility(View.VISIBLE);
            // A new listener on each bind carries this row's position after view recycling.
            viewHolder.receiveView.setOnClickListener(new CouponSelectClickListener(this, i));
            if (coupons.get(i).isEdit()) {
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
                if (coupons.get(i).isSelect()) {
                    viewHolder.selectIcon.setImageResource(R.mipmap.pay_select_select);
                } else {
                    viewHolder.selectIcon.setImageResource(R.mipmap.pay_select_unselect);
                }
            } else {
                viewHolder.selectIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.selectIcon.setVisibility(View.GONE);
            viewHolder.receiveView.setVisibility(View.GONE);
        }
        return view;
    }

    class CouponViewHolder {
        // 优惠券选择
        ImageView selectIcon;
        // 优惠券背景图
        LinearLayout couponBgLayout;
        // 金额
        TextView moneyView;
        // 标题
        TextView titleView;
        // 是否已使用
        TextView isUsedView;
        // 有效期
        TextView timeView;
        // 领取
        TextView receiveView;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
