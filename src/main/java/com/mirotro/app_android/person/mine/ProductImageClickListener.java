/*
 * Opens the photo viewer for one product detail image. On click it copies the image at the stored
 * position into a new single-item list and starts the viewer at index 0 of that list.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.other.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

class ProductImageClickListener implements View.OnClickListener {
	
	final ProductActivity activity;
	final List<String> imageList;
	final int position;
	
	ProductImageClickListener(ProductActivity activity, List<String> imageList, int position) {
		
		this.activity = activity;
		this.imageList = imageList;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(activity, PhotoViewActivity.class);

        ArrayList<String> detailItemImage = new ArrayList<>();
        // position indexes imageList and must still be in range when the click happens.
        detailItemImage.add(imageList.get(position));
        intent.putExtra("pictureList", detailItemImage);
        intent.putExtra("position", 0);
        activity.startActivity(intent);
	}
}
