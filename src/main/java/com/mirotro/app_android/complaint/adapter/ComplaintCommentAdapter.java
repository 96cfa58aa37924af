/*
 * Lists complaint comments, one row per comment, each showing the commenter's name and the comment
 * text from the list given at construction. Rows are recycled through a view holder kept in each
 * row's tag.
 */
package com.mirotro.app_android.complaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.appweb.data.ComplaintComment;

import java.util.List;

public class ComplaintCommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is kept by reference, so the caller's later edits appear after a refresh. getCount
     * reads its size on every call, so a null list throws there.
     */
    private List<ComplaintComment> comments;

    public ComplaintCommentAdapter(Context context, List<ComplaintComment> comments){
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommentViewHolder viewHolder = null;
        // A new row is inflated and its two text views are looked up once and stored in a holder
        // set as the tag. A recycled row just gets its holder back from the tag.
        if(view == null){
            viewHolder = new CommentViewHolder();
            // With a null parent, the layout parameters on the XML root are not applied against
            // the list.
            view = LayoutInflater.from(context).inflate(R.layout.repair_detail_listview_item,null,false);
            viewHolder.nameView = (TextView) view.findViewById(R.id.repair_detail_listview_name);
            viewHolder.contentView = (TextView) view.findViewById(R.id.repair_detail_listview_comment);
            view.setTag(viewHolder);
        }else {
            viewHolder = (CommentViewHolder)view.getTag();
        }

        // Concatenating with "" shows a null name or null content as the text "null" instead of
        // throwing.
        viewHolder.nameView.setText(""+ comments.get(i).userName);
        viewHolder.contentView.setText(""+ comments.get(i).content);
        return view;
    }

    private class CommentViewHolder{
        private TextView nameView;
        private TextView contentView;
    }
}
