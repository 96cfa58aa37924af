package com.mirotro.app_android.person.mine;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirotro.app_android.util.ImageLoader;

import java.text.DecimalFormat;

class ProductImageTarget extends SimpleTarget<Bitmap> {
	
	final ProductActivity activity;
	final ImageView imageView;
	final String imageUrl;
	
	ProductImageTarget(ProductActivity activity, ImageView imageView, String imageUrl) {
		super();
		
		this.activity = activity;
		this.imageView = imageView;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onResourceReady(Bitmap bitmap,
			Transition<? super Bitmap> transition) {
		
		// An imageWidth of 0 means nothing has been sized yet. The first bitmap to arrive fixes
		// imageWidth and imageHeight, and every later image reuses them, so all images take that first
		// bitmap's aspect ratio.
		if (activity.imageWidth == 0) {
	         DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
	         activity.imageWidth = metrics.widthPixels;

	         DecimalFormat decimalFormat = new DecimalFormat("0.0000");
	         // Screen width scaled by the bitmap's height/width, then cut to an int. For example,
	         // a 1080 px screen and a 540x720 bitmap give 1440.
	         activity.imageHeight = (int)Double.parseDouble(""+ decimalFormat.format((float)activity.imageWidth / (float)bitmap.getWidth() * (float)bitmap.getHeight()));
	         
	     }
	     
		 LinearLayout.LayoutParams para1;
		 para1 = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		 para1.width = activity.imageWidth;
		 para1.height = activity.imageHeight;

		 imageView.setLayoutParams(para1);
		 
		 // This bitmap is used only for measuring; the image itself is loaded again into the view.
		 ImageLoader.loadImage(activity, imageView, imageUrl);
	}
}
