/*
 * Shows each community's name as one row of the location search list. Rows are recycled: a
 * CommunityHolder caching the title view is stored as the inflated row's tag, so a reused
 * convertView is rebound by only replacing its text.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.appweb.data.Community;

import java.util.List;

public class CommunityAdapter extends BaseAdapter {

    private Context context;
    private List<Community> communities;

    /**
     * The list is held by reference; callers that change it must call notifyDataSetChanged for the
     * rows to follow, and getCount requires it to be non-null.
     */
    public CommunityAdapter(Context context, List<Community> communityList) {
        this.context = context;
        this.communities = communityList;
    }

    @Override
    public int getCount() {
        return communities.size();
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
        CommunityHolder holder = null;
        if (convertView == null) {
            // 填充布局
            convertView = LayoutInflater.from(context).inflate(R.layout.location_search_listview_item, null);
            holder = new CommunityHolder();
            // 初始化视图
            holder.titleView = convertView.findViewById(R.id.location_search_listview_title);
            convertView.setTag(holder);
        } else {
            holder = (CommunityHolder) convertView.getTag();
        }

        // 设置视图内容
        holder.titleView.setText(communities.get(position).commName + "");

        return convertView;
    }

    class CommunityHolder {
        TextView titleView;
    }
}
