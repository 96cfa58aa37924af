/*
 * Adapts a caller-supplied list of AccessRightBean2 to a ListView, showing each entry's rightName
 * as one text row inflated from remote_listview_item. It keeps the list reference it is given, so
 * edits to that list appear after notifyDataSetChanged.
 */
package com.mirotro.app_android.visitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.entity.AccessRightBean2;

import java.util.List;

public class AccessRightAdapter extends BaseAdapter {
    public AccessRightAdapter(Context context, List<AccessRightBean2> accessRightBeanList) {
        this.context = context;
        accessRights = accessRightBeanList;
    }

    private Context context;
    private List<AccessRightBean2> accessRights;


    @Override
    public int getCount() {
        return accessRights.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, and getItemId returns 0 for every row. getView reads the row straight
        // from accessRights instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a fresh row, which gets a holder stored as its tag. A recycled
        // row reuses the holder from its tag and skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.remote_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.doorName = convertView.findViewById(R.id.remote_fragmentlist_listview_door);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with "" turns any rightName into text. A null rightName shows as "null".
        viewHolder.doorName.setText("" + accessRights.get(position).rightName);
        return convertView;
    }

    class ViewHolder {
        TextView doorName;

    }
}
