/*
 * Opens the image picker when the tapped entry of ComplaintAddActivity's imageList has no icon.
 */
package com.mirotro.app_android.complaint;

import android.text.TextUtils;
import android.view.View;

import com.mirotro.app_android.bean.RepairListImageBean;
import com.mirotro.app_android.listener.ItemClickListener;

class ImageItemClickListener implements ItemClickListener {//图片列表项的点击事件

    final ComplaintAddActivity activity;

    ImageItemClickListener(ComplaintAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        RepairListImageBean imageBean = activity.imageList.get(position);
        // Tapping an entry with an icon set does nothing; only an entry whose icon is null or
        // empty opens the picker.
        if (TextUtils.isEmpty(imageBean.getIcon())) {//显示图片选择器
            activity.showImagePicker();
        }
    }
}
