/*
 * Adapts a list of repair comments for a ListView. Each row is inflated from
 * repair_detail_listview_item and shows the comment's user name and content. Rows are recycled
 * through a holder kept in the view's tag, so the two text views are looked up only once for each
 * inflated row.
 */
package com.mirotro.app_android.repair.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.appweb.data.RepairComment;

import java.util.List;

/**
 * 维修单处理结果评论的数据适配器
 */
public class CommentAdapter extends BaseAdapter
{
	/** 已加载的维修评论数据. */
	private List<RepairComment> comments;
	/** 应用上下文. */
	private Context context;

	public CommentAdapter(Context context, List<RepairComment> comments)
	{
		this.context = context;
		this.comments = comments;
	}
	@Override
	public int getCount() { return comments.size(); }
	@Override
	public Object getItem(int position) { return null; }
	@Override
	public long getItemId(int position) { return 0; }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new holder is made only for a freshly inflated row; a recycled row reuses the holder
		// stored in its tag.
		CommentHolder holder = null;
		if (convertView == null)
		{
			holder = new CommentHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.repair_detail_listview_item, null, false);
			holder.nameText = convertView.findViewById(R.id.repair_detail_listview_name);
			holder.contentText = convertView.findViewById(R.id.repair_detail_listview_comment);
			convertView.setTag(holder);
		}
		else
			holder = (CommentHolder) convertView.getTag();

		// Concatenating with "" makes a null name or content display as the text "null", so null
		// is never passed to setText.
		holder.nameText.setText(""+comments.get(position).userName);
		holder.contentText.setText(""+comments.get(position).content);
		
		return convertView;
	}
	
	private class CommentHolder
	{
		/** 评论的用户名称. */
		private TextView nameText;
		/** 评论内容. */
		private TextView contentText;
	}
}
