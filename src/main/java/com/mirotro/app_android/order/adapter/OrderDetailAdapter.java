/*
 * Binds a list of order items to list rows, each showing the item's image, name, price and
 * quantity. getCount sizes the list from the item list, and getView builds or reuses a row,
 * keeping its four child views in a ViewHolder stored as the row's tag so later binds skip the
 * lookups.
 */
package com.mirotro.app_android.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.ImageLoader;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.appweb.data.OrderItem;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read on every getCount and getView call, so it must be non-null.
     */
    private List<OrderItem> orderItems;


    public OrderDetailAdapter(Context context, List<OrderItem> orderItems){
        this.context = context;
        this.orderItems = orderItems;
    }

    @Override
    public int getCount() {
        return orderItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no row is available to recycle, so one is inflated and its
        // children are looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_listview_item, null);

            viewHolder.icon = (ImageView) convertView.findViewById(R.id.order_detail_listview_icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.order_detail_listview_title);
            viewHolder.price = (TextView) convertView.findViewById(R.id.order_detail_listview_price);
            viewHolder.number = (TextView) convertView.findViewById(R.id.order_detail_listview_number);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is rebound on each call, recycled rows included, so nothing from the row's
        // previous item remains.
        ImageLoader.loadImage(context,viewHolder.icon, ImageUrlUtil.getImageUrl(orderItems.get(position).firstImage));
        viewHolder.title.setText(""+orderItems.get(position).goodName);
        // The formatted price is followed by a fixed unit suffix; quantity below shows as x then
        // the count, e.g. 3 gives x 3.
        viewHolder.price.setText(MoneyFormat.format(orderItems.get(position).price) + " 积分");
        viewHolder.number.setText("x "+orderItems.get(position).quantity);

        return convertView;
    }

    class ViewHolder{
        ImageView icon;
        TextView title;
        TextView price;
        TextView number;
    }
}
