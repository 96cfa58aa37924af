/*
 * Starts the image picker only when the tapped slot's icon is null or empty. Slots that already
 * hold an icon ignore taps, and the position indexes imageList directly.
 */
package com.mirotro.app_android.service;

import android.text.TextUtils;
import android.view.View;

import com.mirotro.app_android.listener.ItemClickListener;

class ReleaseStripImageClickListener implements ItemClickListener {

    final ReleaseStripAddActivity owner;

    ReleaseStripImageClickListener(ReleaseStripAddActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View v, int position) {
        String icon = owner.imageList.get(position).getIcon();
        if (TextUtils.isEmpty(icon)) {
            owner.openImagePicker();
        }
    }
}
