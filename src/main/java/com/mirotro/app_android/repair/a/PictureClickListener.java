/*
 * On a click, opens PictureBrowseActivity with the owning adapter's full URL list as "pictureList"
 * and the tapped index as "position", so browsing starts at the picture that was tapped.
 */
package com.mirotro.app_android.repair.a;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.other.PictureBrowseActivity;

/**
 * 维修单图片的点击监听程序, 打开图片浏览界面.
 */
class PictureClickListener implements View.OnClickListener
{
	final RepairImageAdapter owner;
	final int position;

	PictureClickListener(RepairImageAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		Intent picture = new Intent(owner.context, PictureBrowseActivity.class);
		picture.putExtra("pictureList", owner.urls);
		picture.putExtra("position", position);
		owner.context.startActivity(picture);
	}
}
