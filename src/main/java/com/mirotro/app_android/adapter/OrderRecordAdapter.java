/*
 * Lists orders. Each row holds a nested non-scrolling list of the order's items built by
 * OrderDetailAdapter, the order time, and a summary of the item count and the total points. Each
 * delete view gets an ItemClickListener that reads this adapter's listener field when clicked, so
 * a listener set through setOnItemDeleteListener also applies to rows bound earlier.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.order.adapter.OrderDetailAdapter;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.app_android.widget.NoScrollListview;
import com.mirotro.appweb.data.Order;

import java.util.List;

/**
 * 订单Adapter
 */
public class OrderRecordAdapter extends BaseAdapter {

    private Context context;
    private List<Order> orders;
    /**
     * Package-private so ItemClickListener can read it; it stays null until
     * setOnItemDeleteListener is called.
     */
    OnItemDeleteListener listener;

    public OrderRecordAdapter(Context context, List<Order> orderList) {
        this.context = context;
        this.orders = orderList;
    }

    @Override
    public int getCount() {
        return orders.size();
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
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.order_record_listview_item, null);
            viewHolder.list = (NoScrollListview) view.findViewById(R.id.order_record_listview_listview);
            viewHolder.time = (TextView) view.findViewById(R.id.order_record_listview_time);
            viewHolder.delete = (TextView) view.findViewById(R.id.order_record_listview_delete);
            viewHolder.state = (TextView) view.findViewById(R.id.order_record_listview_state);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //嵌套订单详情listview
        OrderDetailAdapter adapter = new OrderDetailAdapter(context, orders.get(i).itemList);
        // A new detail adapter is built on every getView call, recycled rows included, so the
        // nested list always shows the current order's items.
        viewHolder.list.setAdapter(adapter);
        //禁用嵌套listview的焦点和点击
        viewHolder.list.setFocusable(false);
        viewHolder.list.setClickable(false);
        viewHolder.list.setPressed(false);
        viewHolder.list.setEnabled(false);

        // i1 counts units and sumPrice totals price times quantity over the order's items.
        // Example: items priced 2.5 with quantity 2 and 10 with quantity 1 give i1 = 3 and
        // sumPrice = 15.0, which MoneyFormat then formats.
        int i1 = 0;
        double sumPrice = 0;
        for (int k = 0; k < orders.get(i).itemList.size(); k++) {
            i1 += orders.get(i).itemList.get(k).quantity;
            sumPrice += orders.get(i).itemList.get(k).price * orders.get(i).itemList.get(k).quantity;
        }
        viewHolder.time.setText(DateUtil.formatTime(orders.get(i).orderTime) + "");
        viewHolder.state.setText("共" + i1 + "件商品 合计积分:" + MoneyFormat.format(sumPrice));

        // A fresh listener on each bind captures this row's current index.
        viewHolder.delete.setOnClickListener(new ItemClickListener(this, i));

        return view;
    }

    /**
     * 外界调用实现点击删除接口
     */
    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * 点击item删除view回调接口
     */
    public interface OnItemDeleteListener {
        /**
         * Receives the index of the order row whose delete view was clicked.
         */
        void onItemDelete(int position);
    }

    class ViewHolder {
        private TextView time, state, delete;
        private NoScrollListview list;
    }
}
