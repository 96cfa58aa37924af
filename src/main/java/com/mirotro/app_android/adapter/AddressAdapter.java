/*
 * Binds a list of delivery addresses to rows of the address item layout, one row per list entry.
 * getView inflates a row only when the ListView has no recycled view to offer, and caches the four
 * child views in an AddressHolder stored as the row's tag so later binds skip findViewById. The
 * list is held by reference, so changes to it show after notifyDataSetChanged.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.appweb.data.DeliveryAddress;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    private Context context;
    private List<DeliveryAddress> addresses;

    /**
     * The list is kept as passed, not copied; getCount calls size() on it, so it must not be null.
     */
    public AddressAdapter(Context context, List<DeliveryAddress> deliveryAddressList) {
        this.context = context;
        this.addresses = deliveryAddressList;
    }

    @Override
    public int getCount() {
        return addresses.size();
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
        AddressHolder holder = null;
        if (convertView == null) {
            // 填充布局
            convertView = LayoutInflater.from(context).inflate(R.layout.address_listview_item, null);
            holder = new AddressHolder();
            // 初始化视图
            holder.defaultIcon = convertView.findViewById(R.id.address_listview_default);
            holder.receiverView = convertView.findViewById(R.id.address_listview_name);
            holder.addressView = convertView.findViewById(R.id.address_listview_address);
            holder.phoneView = convertView.findViewById(R.id.address_listview_phone);
            convertView.setTag(holder);
        } else {
            holder = (AddressHolder) convertView.getTag();
        }

        // 设置视图内容
        if (addresses.get(position).defaultAddress == true) {
            holder.defaultIcon.setVisibility(View.VISIBLE);
        } else {
            holder.defaultIcon.setVisibility(View.GONE);
        }
        // Appending "" turns each field into a String before it reaches setText.
        holder.receiverView.setText(addresses.get(position).receiver + "");
        holder.addressView.setText(addresses.get(position).address + "");
        holder.phoneView.setText(addresses.get(position).mobileNo + "");

        return convertView;
    }

    class AddressHolder {
        ImageView defaultIcon;
        TextView receiverView;
        TextView addressView;
        TextView phoneView;
    }

}
