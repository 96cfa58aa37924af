/*
 * Shows a repair's pictures in a RecyclerView and opens the picture browser when one is tapped.
 * The constructor builds a URL for each bean from its image id and path, in list order, so entry i
 * in urls matches row i. PictureClickListener reads urls and context through package access.
 */
package com.mirotro.app_android.repair.a;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.RepairListImageBean;
import com.mirotro.app_android.util.ImageLoader;
import com.mirotro.app_android.util.ImageUrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于维修单图片列表的数据适配器
 */
public class RepairImageAdapter extends RecyclerView.Adapter<RepairImageAdapter.ImageViewHolder>
{
	/** 用于存放图片信息. */
	private List<RepairListImageBean> images;
	Context context;
	/**
	 * Filled only in the constructor, so later changes to the images list do not show up here.
	 */
	ArrayList<String> urls = new ArrayList<>();

	public RepairImageAdapter(Context context, List<RepairListImageBean> repairList)
	{
		this.context = context;
		this.images = repairList;

		if (images != null && images.size() > 0)
		{
			for (int i = 0;i<images.size();i++)
			{
				urls.add("" + ImageUrlUtil.getImageUrl(images.get(i).getImageId(), images.get(i).getImagePath()));
			}
		}
	}

	@Override
	@NonNull
	public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.repair_fragmentlist_listview_recyclerview_item,
				viewGroup,false);
		return new ImageViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ImageViewHolder holder, int position)
	{
		// The URL is built again here from the same id and path, not read from urls.
		ImageLoader.loadImage(context, holder.icon,
				ImageUrlUtil.getImageUrl(images.get(position).getImageId(), images.get(position).getImagePath()));
		// Each bind creates a new listener that holds this row's position.
		holder.icon.setOnClickListener(new PictureClickListener(this, position));
	}

	@Override
	public int getItemCount() { return images.size(); }

	public static class ImageViewHolder extends RecyclerView.ViewHolder
	{
		public ImageView icon;
		public ImageViewHolder(View v)
		{
			super(v);
			icon = v.findViewById(R.id.repair_fragmentlist_listview_recyclerview_icon);
		}
	}
}
