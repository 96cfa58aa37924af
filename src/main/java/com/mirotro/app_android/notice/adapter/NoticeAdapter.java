/*
 * Feeds a ListView with announcements: getCount reports the size of the list passed to the
 * constructor, and getView fills one row per announcement. Recycled row views are reused through a
 * ViewHolder kept in each view's tag. The adapter holds the caller's list itself rather than a
 * copy.
 */
package com.mirotro.app_android.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.appweb.data.Announce;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    /**
     * The constructor overwrites this initial list, and the list passed in must not be null
     * because getCount calls size on it.
     */
    private List<Announce> announces = new ArrayList<>();
    private Context context;


    public NoticeAdapter(Context context, List<Announce> announces) {
        this.context = context;

        this.announces = announces;
    }

    @Override
    public int getCount() {
        return announces.size();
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
        ViewHolder holder = null;

        // Only a new row is inflated and searched for its three TextViews. The holder is then
        // stored in the view tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_listview_item, null, false);

            holder.unreadView = (TextView) convertView.findViewById(R.id.notice_listview_unread);
            holder.titleView = (TextView) convertView.findViewById(R.id.notice_listview_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.notice_listview_time);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        //-----赋值开始
        if (announces.get(position).read){
            // The unread marker is shown when the item's read flag is true, and is set to GONE,
            // taking no layout space, otherwise.
            holder.unreadView.setVisibility(View.VISIBLE);
        }else {
            holder.unreadView.setVisibility(View.GONE);
        }

        // Prefixing an empty string turns a null title into the text "null" instead of throwing.
        holder.titleView.setText("" + announces.get(position).title);

        holder .timeView.setText(""+ DateUtil.formatTime(announces.get(position).announceTime));
        return convertView;
    }

    private class ViewHolder {
        private TextView unreadView;
        private TextView titleView;
        private TextView timeView;
    }
}
