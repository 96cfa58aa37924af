/*
 * Binds conversation summaries to a RecyclerView. Each row shows the portrait, the nickname, the
 * last text, a relative time and an unread badge. Times are formatted by DateUtil.formatTime and
 * then ChatAdapter.formatDate. Each bind attaches a fresh MessageClickListener built from this
 * adapter and the row position.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.entity.ConversationBean2;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.ImageLoader;
import com.mirotro.app_android.util.ImageUrlUtil;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    List<ConversationBean2> conversations;
    Context context;

    public MessageAdapter(Context context, List<ConversationBean2> conversationBeanList) {
        this.context = context;
        this.conversations = conversationBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against the parent with false applies RecyclerView's layout params without
        // attaching the view; RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.message_recyclerview_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageLoader.loadImage(context, holder.icon, ImageUrlUtil.getImageUrl(conversations.get(position).getPortrait()));
        holder.title.setText(conversations.get(position).getNickName());
        holder.text.setText(conversations.get(position).getContext());
        holder.time.setText(ChatAdapter.formatDate(DateUtil.formatTime(conversations.get(position).getTime())) + "");
        // The badge shows only for a positive unread count; zero or a negative count hides it.
        if(conversations.get(position).getUnreadNum() > 0){
            holder.point.setVisibility(View.VISIBLE);
            holder.point.setText(conversations.get(position).getUnreadNum() + "");
        }else{
            holder.point.setVisibility(View.GONE);
            // The text is still set while the badge is hidden, so a recycled holder does not keep
            // an earlier row's count.
            holder.point.setText(conversations.get(position).getUnreadNum() + "");
        }
        // The position is captured at bind time, so it is the index the row had when it was last
        // bound.
        holder.itemView.setOnClickListener(new MessageClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * Holds the five views found once per created holder, so each bind skips findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title, text, time, point;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.message_recyclerview_icon);
            title = itemView.findViewById(R.id.message_recyclerview_title);
            text = itemView.findViewById(R.id.message_recyclerview_text);
            time = itemView.findViewById(R.id.message_recyclerview_time);
            point = itemView.findViewById(R.id.message_recyclerview_point);
        }
    }

}
