/*
 * Shows the selectable area list: the area whose isSelect() is true gets a visible line and a
 * white background, and the other areas get a grey background. Rows are recycled through a
 * LeftAreaHolder tag, and every bind sets both the line and the background so a reused row drops
 * the old selection look.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.AreaBean;

import java.util.List;

public class LeftAreaAdapter extends BaseAdapter {

    private Context context;
    private List<AreaBean> areas;

    public LeftAreaAdapter(Context context, List<AreaBean> areaBeanList) {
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
        LeftAreaHolder holder = null;
        if (convertView == null) {
            // 填充布局
            convertView = LayoutInflater.from(context).inflate(R.layout.location_listview_left_item, null);
            holder = new LeftAreaHolder();
            // 初始化视图
            holder.layout = convertView.findViewById(R.id.location_left_listview_layout);
            holder.lineView = convertView.findViewById(R.id.location_left_listview_line);
            holder.textView = convertView.findViewById(R.id.location_left_listview_text);
            convertView.setTag(holder);
        } else {
            holder = (LeftAreaHolder) convertView.getTag();
        }

        // 设置视图内容
        if (areas.get(position).isSelect() == true) {
            holder.lineView.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(0xFFFFFFFF);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the text stays in the same
            // place whether or not a row is selected.
            holder.lineView.setVisibility(View.INVISIBLE);
            convertView.setBackgroundColor(0xFFF5F5F5);
        }
        // Only the area name is shown; commName is not used in this list.
        holder.textView.setText(areas.get(position).areaName);

        return convertView;
    }

    class LeftAreaHolder {
        LinearLayout layout;
        TextView lineView;
        TextView textView;
    }

}
