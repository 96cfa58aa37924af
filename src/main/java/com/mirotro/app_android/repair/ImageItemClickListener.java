/*
 * Handles taps in the repair form's image grid. Only an entry with no icon path starts image
 * picking; taps on entries that already hold an image do nothing.
 */
package com.mirotro.app_android.repair;

import android.text.TextUtils;
import android.view.View;

import com.mirotro.app_android.listener.ItemClickListener;

class ImageItemClickListener implements ItemClickListener {

    final RepairAddActivity activity;

    ImageItemClickListener(RepairAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped position indexes imageList directly, so it must be within that list's bounds.
        if (TextUtils.isEmpty(activity.imageList.get(position).getIcon())) {
            activity.pickImages();
        }
    }
}
