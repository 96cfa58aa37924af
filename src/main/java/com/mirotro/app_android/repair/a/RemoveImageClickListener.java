/*
 * Removes the image at the stored position from the owning adapter's shared list when its delete
 * button is tapped, then refreshes the adapter.
 */
package com.mirotro.app_android.repair.a;

import android.text.TextUtils;
import android.view.View;

import com.mirotro.app_android.bean.RepairListImageBean;

/**
 * 添加维修图片中删除按钮的点击监听程序.
 */
class RemoveImageClickListener implements View.OnClickListener
{
	final RepairAddImageAdapter owner;
	final int position;

	RemoveImageClickListener(RepairAddImageAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		owner.images.remove(owner.images.get(position));

		// When fewer than six entries remain and the last one has an icon, an empty bean is
		// appended at the end. For example, removing one of six filled pictures leaves five, so a
		// new empty entry follows them.
		if (owner.images.size() < 6)
		{
			if (!TextUtils.isEmpty(owner.images.get(owner.images.size() - 1).getIcon()))
			{
				RepairListImageBean repairListImageBean = new RepairListImageBean();
				owner.images.add(repairListImageBean);
			}
		}
		owner.notifyDataSetChanged();
	}
}
