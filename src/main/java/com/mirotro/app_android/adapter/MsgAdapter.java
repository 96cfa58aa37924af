/*
 * Shows notification messages in a ListView: an unread marker, a fixed title, the message body and
 * its time. Rows are recycled through a tagged ViewHolder. The list passed in is read by reference
 * on each call.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.entity.MessageBean2;
import com.mirotro.app_android.util.DateUtil;

import java.util.List;

public class MsgAdapter extends BaseAdapter {

    private Context context;
    private List<MessageBean2> messages;

    public MsgAdapter(Context context, List<MessageBean2> msgBeanList) {
        this.context = context;
        this.messages = msgBeanList;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        // No item or id is exposed: each position gives null here and 0 from getItemId.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.msg_listview_item, null, false);
            viewHolder.isRead = (TextView) view.findViewById(R.id.msg_listview_is_read);
            viewHolder.title = (TextView) view.findViewById(R.id.msg_listview_title);
            viewHolder.text = (TextView) view.findViewById(R.id.msg_listview_text);
            viewHolder.time = (TextView) view.findViewById(R.id.msg_listview_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Read messages hide the marker and unread ones show it. Both branches set it, so a
        // recycled row never keeps the other state.
        if (messages.get(i).isRead()){
            viewHolder.isRead.setVisibility(View.GONE);
        } else {
            viewHolder.isRead.setVisibility(View.VISIBLE);
        }

        // Every row gets the same fixed house-review title, whatever the message.
        viewHolder.title.setText("房屋审核");
        viewHolder.text.setText(messages.get(i).message);
        // The time is the plain DateUtil.formatTime text, without the relative labels that
        // ChatAdapter.formatDate adds.
        viewHolder.time.setText(DateUtil.formatTime(messages.get(i).msgTime));
        return view;
    }

    private class ViewHolder {
        private TextView isRead, title, text, time;
    }
}
