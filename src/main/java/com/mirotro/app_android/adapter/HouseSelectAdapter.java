/*
 * Lists units or houses for a picker, choosing the field each row shows from the type given at
 * construction: 0 shows unitName and 1 shows houseName. Rows are recycled through a
 * HouseSelectHolder tag that holds the single title view.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.HouseSelectBean;

import java.util.List;

public class HouseSelectAdapter extends BaseAdapter {

    private Context context;
    private List<HouseSelectBean> selects;
    /**
     * Fixed for the adapter's lifetime, so one list of beans can feed either a unit picker or a
     * house picker.
     */
    private int selectType;

    public HouseSelectAdapter(Context context, List<HouseSelectBean> houseSelectBeanList, int type) {
        this.context = context;
        this.selects = houseSelectBeanList;
        this.selectType = type;
    }

    @Override
    public int getCount() {
        return selects.size();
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
        HouseSelectHolder holder = null;
        if (convertView == null) {
            // 填充布局
            convertView = LayoutInflater.from(context).inflate(R.layout.house_select_listview_item, null);
            holder = new HouseSelectHolder();
            // 初始化视图
            holder.titleView = convertView.findViewById(R.id.house_select_listview_title);
            convertView.setTag(holder);
        } else {
            holder = (HouseSelectHolder) convertView.getTag();
        }

        // 设置视图内容
        switch (selectType) {
            case 0:
                holder.titleView.setText(selects.get(position).unitName + "");
                break;
            case 1:
                holder.titleView.setText(selects.get(position).houseName + "");
                break;
        }

        return convertView;
    }

    class HouseSelectHolder {
        TextView titleView;
    }
}
