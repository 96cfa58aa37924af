/*
 * Shows order products in a ListView with the image, the name, the price in points and the
 * quantity, plus add and subtract buttons. The adapter changes no quantities itself. Each button's
 * listener passes the row position and the direction to the OnProductNumberClickListener. The
 * quantity on screen is whatever the list bean holds when the row is next drawn.
 */
package com.mirotro.app_android.person.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.OrderProductBean;
import com.mirotro.app_android.util.ImageLoader;
import com.mirotro.app_android.util.MoneyFormat;

import java.util.List;

public class OrderProductAdapter extends BaseAdapter {

    private Context context;
    private List<OrderProductBean> orderProducts;
    /**
     * Package-private so OrderAddClickListener and OrderSubClickListener can call it. It is null
     * until setOnNumberClickListener runs, and button clicks do nothing until then.
     */
    OnProductNumberClickListener onNumberClickListener;

    public OrderProductAdapter(Context context, List<OrderProductBean> orderProductBeanList) {
        this.context = context;
        this.orderProducts = orderProductBeanList;
    }

    @Override
    public int getCount() {
        return orderProducts.size();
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
        OrderViewHolder viewHolder;
        if (view == null) {
            viewHolder = new OrderViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.order_listview_item, null);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.order_listview_icon);
            viewHolder.titleView = (TextView) view.findViewById(R.id.order_listview_title);
            viewHolder.priceView = (TextView) view.findViewById(R.id.order_listview_price);
            viewHolder.numberView = (TextView) view.findViewById(R.id.order_listview_number);
            viewHolder.subView = (TextView) view.findViewById(R.id.order_listview_sub);
            viewHolder.addView = (TextView) view.findViewById(R.id.order_listview_add);
            view.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) view.getTag();
        }
        // imgUrl is passed to ImageLoader as it is, unlike the cart adapter, which builds the URL
        // from an id through ImageUrlUtil.
        ImageLoader.loadImage(context, viewHolder.iconView, orderProducts.get(i).imgUrl);
        viewHolder.titleView.setText("" + orderProducts.get(i).goodName);
        viewHolder.priceView.setText(MoneyFormat.format(orderProducts.get(i).price) + " 积分");
        // The quantity comes straight from the bean; this adapter never changes it.
        viewHolder.numberView.setText("" + orderProducts.get(i).quantity);
        // New listeners on each bind keep the position right after view recycling.
        viewHolder.subView.setOnClickListener(new OrderSubClickListener(this, i));
        viewHolder.addView.setOnClickListener(new OrderAddClickListener(this, i));
        return view;
    }

    class OrderViewHolder {
        // 商品图片
        ImageView iconView;
        // 商品标题
        TextView titleView;
        // 商品价格
        TextView priceView;
        // 商品数量
        TextView numberView;
        // 减数量按钮
        TextView subView;
        // 加数量按钮
        TextView addView;
    }

    public void setOnNumberClickListener(OnProductNumberClickListener onProductNumberClickListener) {
        this.onNumberClickListener = onProductNumberClickListener;
    }

    /**
     * isAdd is true from the add button and false from the subtract button. position is the row
     * index in the list given to the constructor.
     */
    public interface OnProductNumberClickListener {
        void onNumberClick(boolean isAdd, int position);
    }
}
