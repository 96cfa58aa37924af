/*
 * Shows the pictures picked for a new repair in a RecyclerView. A bean with a non-empty icon shows
 * its image and a delete button, and a bean whose icon is null shows the "+" drawable. Only the
 * last entry gets an AddImageClickListener, and only while its icon is null; that listener
 * forwards to itemClickListener. Every row's delete button gets a RemoveImageClickListener, which
 * edits the shared images list in place. setOnItemClickListener has to be called before rows bind,
 * because click wiring is skipped while the listener is null.
 */
package com.mirotro.app_android.repair.a;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.RepairListImageBean;
import com.mirotro.app_android.listener.ItemClickListener;
import com.mirotro.app_android.util.ImageLoader;

import java.util.List;

/**
 * 给 RecyclerView 使用的数据适配器. 该适配器用来显示维修项中需要添加的图片.
 */
public class RepairAddImageAdapter extends RecyclerView.Adapter<RepairAddImageAdapter.AddImageViewHolder>
{
	/** 已加载的图片数据. */
	List<RepairListImageBean> images;

	/** 应用上下文. */
	private Context context;

	/** 项目点击监听器. */
	ItemClickListener itemClickListener;

	public RepairAddImageAdapter(Context context, List<RepairListImageBean> list)
	{
		this.context = context;
		this.images = list;
	}

	@NonNull
	@Override
	public AddImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.repair_add_recyclerview_item,parent,false);
		return new AddImageViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull AddImageViewHolder holder, int position)
	{
		//给显示出来的图片增加删除按钮和删除按钮的点击事件
		if (!TextUtils.isEmpty(images.get(position).getIcon()) && images.get(position).getIcon() != null)
		{
			holder.deleteView.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(context, holder.imageView, images.get(position).getIcon());
		}
		//增加图片的框"+"图片
		else if (images.get(position).getIcon() == null)
		{
			// An empty-string icon matches neither branch, so such a row keeps the image and
			// delete-button visibility that its recycled holder last had.
			holder.deleteView.setVisibility(View.GONE);
			holder.imageView.setImageResource(R.mipmap.repair_add_icon);
		}
		//为增加图片的框进行点击事件.
		if (itemClickListener != null)
		{
			// Only the last entry opens the picker, and only while it is the null-icon add slot.
			if (position == images.size() - 1 && images.get(position).getIcon() == null)
				holder.imageView.setOnClickListener(new AddImageClickListener(this, position));
			else
				holder.imageView.setOnClickListener(null);
		}

		// The delete listener is attached on every bind, even when the delete button is hidden. It
		// captures the current position, so it is replaced each time a recycled holder is bound
		// again.
		holder.deleteView.setOnClickListener(new RemoveImageClickListener(this, position));
	}

	/**
	 * @return 显示的条数
	 */
	@Override
	public int getItemCount() { return images.size(); }

	/** 添加图片项的 ViewHolder. */
	public static class AddImageViewHolder extends RecyclerView.ViewHolder
	{
		public ImageView imageView;
		public ImageView deleteView;

		public AddImageViewHolder(View v)
		{
			super(v);
			imageView = v.findViewById(R.id.repair_add_recyclerview_icon);
			deleteView = v.findViewById(R.id.repair_add_recyclerview_delete);
		}
	}

	/**
	 * 设置图片的监听程序.
	 * @param listener 图片项的点击监听器.
	 */
	public void setOnItemClickListener(ItemClickListener listener) { itemClickListener = listener; }
}
