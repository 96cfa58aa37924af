/*
 * Opens PictureBrowseActivity for a tapped grid image, passing the adapter's full URL list and the
 * tapped position so the browser can start at that picture.
 */
package com.mirotro.app_android.adapter;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.other.PictureBrowseActivity;

class PictureClickListener implements View.OnClickListener {
    final PictureAdapter adapter;
    final int position;

    PictureClickListener(PictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent picture = new Intent(adapter.context, PictureBrowseActivity.class);
        // The extras use the keys pictureList and position, and the receiving activity has to read
        // those same keys.
        picture.putExtra("pictureList", adapter.imagePaths);
        picture.putExtra("position", position);
        adapter.context.startActivity(picture);
    }
}
