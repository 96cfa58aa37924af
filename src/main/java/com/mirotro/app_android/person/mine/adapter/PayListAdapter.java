/*
 * Shows payment records in a ListView, one row per PayBean in the given list, with the house name,
 * the amount paid with the yuan sign and the formatted add time. Rows reuse recycled views through
 * a holder kept in the view's tag.
 */
package com.mirotro.app_android.person.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.PayBean;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.MoneyFormat;

import java.util.ArrayList;
import java.util.List;

public class PayListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The initial empty list is always replaced by the constructor's argument.
     */
    private List<PayBean> payList = new ArrayList<>();

    public PayListAdapter(Context context, List<PayBean> payBeanList) {
        this.context = context;
        this.payList = payBeanList;
    }

    @Override
    public int getCount() {
        return payList.size();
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
        PayViewHolder viewHolder;
        if (view == null) {
            viewHolder = new PayViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.pay_listview_item, null);
            // Setting the tag before the lookups works because the tag holds the same holder
            // object, which is filled in next.
            view.setTag(viewHolder);
            viewHolder.houseView = (TextView) view.findViewById(R.id.pay_listview_house);
            viewHolder.moneyView = (TextView) view.findViewById(R.id.pay_listview_money);
            viewHolder.remarkView = (TextView) view.findViewById(R.id.pay_listview_remark);
        } else {
            viewHolder = (PayViewHolder) view.getTag();
        }
        viewHolder.houseView.setText("" + payList.get(i).getHouseName());
        // The amount goes through MoneyFormat after a yuan sign and a space.
        viewHolder.moneyView.setText("¥ " + MoneyFormat.format(payList.get(i).getAmount()));
        // remarkView shows the formatted add time, matching its 缴费时间 (payment time) comment.
        viewHolder.remarkView.setText("" + DateUtil.formatDate(payList.get(i).getAddTime()));
        return view;
    }

    class PayViewHolder {
        // 门楼号
        TextView houseView;
        // 实付金额
        TextView moneyView;
        // 缴费时间
        TextView remarkView;
    }
}
