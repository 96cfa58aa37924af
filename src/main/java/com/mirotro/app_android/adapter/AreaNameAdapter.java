/*
 * Lists areas by name in the same row layout the left-side area list uses, showing the community
 * name when an area has one and the area name otherwise. Rows are recycled through an
 * AreaNameHolder tag, and each bind restyles the row as plain, unhighlighted text.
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
import com.mirotro.app_android.bean.AreaBean;

import java.util.List;

public class AreaNameAdapter extends BaseAdapter {

    private Context context;
    private List<AreaBean> areas;

    public AreaNameAdapter(Context context, List<AreaBean> areaBeanList) {
        this.context = context;
        this.areas = areaBeanList;
    }

    @Override
    public int getCount() {
        return areas.size();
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
        AreaNameHolder holder = null;
        if (convertView == null) {
            // 填充布局
            convertView = LayoutInflater.from(context).inflate(R.layout.location_listview_left_item, null);
            holder = new AreaNameHolder();
            // 初始化视图
            holder.lineView = convertView.findViewById(R.id.location_left_listview_line);
            holder.textView = convertView.findViewById(R.id.location_left_listview_text);
            convertView.setTag(holder);
        } else {
            holder = (AreaNameHolder) convertView.getTag();
        }

        // 设置视图内容
        convertView.setBackgroundColor(0xFFFFFFFF);
        holder.lineView.setVisibility(View.GONE);
        // TextUtils.isEmpty treats null and "" alike, so an area with commName "" and areaName
        // "North" shows "North".
        if (TextUtils.isEmpty(areas.get(position).getCommName())) {
            holder.textView.setText(areas.get(position).getAreaName() + "");
        } else {
            holder.textView.setText(areas.get(position).getCommName() + "");
        }

        return convertView;
    }

    class AreaNameHolder {
        TextView lineView;
        TextView textView;
    }

}
