/*
 * Shows one order's details. On creation it reads the order id from the launching intent and
 * requests that order for the stored user. OrderDetailCallback then feeds the reply back through
 * showReceiver, showOrder and refreshItems, and the items it appends to items are shown by the
 * adapter.
 */
package com.mirotro.app_android.order;

import android.text.TextUtils;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.order.adapter.OrderDetailAdapter;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.NoScrollListview;
import com.mirotro.appweb.data.Order;
import com.mirotro.appweb.data.OrderItem;
import com.mirotro.appweb.messages.GetOrderMsg;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseHeadActivity{

    private TextView nameView,phoneView,addressView,integralView,numberView,timeView;
    private NoScrollListview listView;
    private OrderDetailAdapter adapter;
    /**
     * Shared with OrderDetailCallback, which appends the order's items here before calling
     * refreshItems; the adapter keeps this same list.
     */
    List<OrderItem> items = new ArrayList<>();
    @Override
    public int getLayoutResource() {
        return R.layout.activity_order_detail;
    }

    /**
     * Views must be found before the request is sent, since the callback writes into them.
     */
    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView(){
        nameView = (TextView)findViewById(R.id.order_detail_address_name);
        phoneView = (TextView)findViewById(R.id.order_detail_address_phone);
        addressView = (TextView)findViewById(R.id.order_detail_address);
        integralView = (TextView)findViewById(R.id.order_detail_integral);
        numberView = (TextView)findViewById(R.id.order_detail_number);
        timeView = (TextView)findViewById(R.id.order_detail_time);
        listView = (NoScrollListview)findViewById(R.id.order_detail_listview);

    }

    private void initData(){
        loadingView.getLayout().setBackgroundColor(getResources().getColor(R.color.gray_bg));
        GetOrderMsg orderMsg = new GetOrderMsg();
        orderMsg.userId = SpUtil.get(this,"userId","").toString();
        // Set by OrderItemClickListener when a row of the order list is opened.
        orderMsg.orderId = getIntent().getStringExtra("orderId");
        RxSubscriber rxSubscriber = new OrderDetailCallback(this,loadingView);
        HttpHelper.subscribe(HttpHelper.getInstance().request(orderMsg),rxSubscriber);
    }

    /**
     * Totals price times quantity over every item, so items of 2.5 x 4 and 1.0 x 3 give 13.0; an
     * empty item list gives 0.0. The total is shown as formatted by MoneyFormat.
     */
    final void showOrder(Order order){
        double integral = 0.0;
        for (int i = 0; i<order.itemList.size(); i++){
            integral += order.itemList.get(i).price * order.itemList.get(i).quantity;
        }
        integralView.setText(""+MoneyFormat.format(integral));
        numberView.setText("订单编号: "+order.orderNo);
        timeView.setText("创建时间: "+ DateUtil.formatTime(order.orderTime));
    }

    /**
     * The adapter is made on the first call and bound to items itself, so later calls only need to
     * signal a change.
     */
    final void refreshItems(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }else {
            adapter = new OrderDetailAdapter(this,items);
            listView.setAdapter(adapter);
        }
    }

    final void showReceiver(String receiver, String phone, String address){
        // If any of the three values is empty, none of the views is updated and they keep their
        // layout text.
        if(TextUtils.isEmpty(receiver) || TextUtils.isEmpty(phone)|| TextUtils.isEmpty(address)){
            return;
        }
        nameView.setText("收货人: "+receiver);
        phoneView.setText(""+phone);
        addressView.setText("收货地址: "+address);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("订单详情");
    }

}
