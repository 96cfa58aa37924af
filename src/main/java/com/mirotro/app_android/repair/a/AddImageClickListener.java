/*
 * Passes a click on the add-picture slot to the owning adapter's item click listener, along with
 * the clicked view and the stored position.
 */
package com.mirotro.app_android.repair.a;

import android.view.View;

/**
 * 添加图片按钮的点击监听程序, 将点击转交给适配器的项目点击监听器.
 */
class AddImageClickListener implements View.OnClickListener
{
	final RepairAddImageAdapter owner;
	final int position;

	AddImageClickListener(RepairAddImageAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) { owner.itemClickListener.onItemClick(v, position); }
}
