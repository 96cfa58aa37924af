/*
 * Sizes the product banner from its measured width so that height is width divided by 1.8, loads
 * the image list into it, starts it and attaches a tap listener that opens the photo viewer. As a
 * Runnable it reads getWidth, which Android reports as 0 before the view has been laid out.
 */
package com.mirotro.app_android.person.mine;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirotro.app_android.util.BannerImageLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

class BannerSetupTask implements Runnable {
	
	final ProductActivity activity;
	final ArrayList imageList;
	
	BannerSetupTask(ProductActivity activity, ArrayList imageList) {
		
		this.activity = activity;
		this.imageList = imageList;
	}

	@Override
	public void run() {
		
		DecimalFormat decimalFormat = new DecimalFormat("0.0000", new DecimalFormatSymbols(Locale.US));

        int bannerWidth = activity.banner.getWidth();

        // Locale.US keeps a dot as the decimal separator, so parseDouble can read the formatted
        // text. For example, width 1000 gives 555.5556, and the int cast truncates that to a
        // height of 555.
        LinearLayout.LayoutParams paa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Double.parseDouble(""+ decimalFormat.format(((float)bannerWidth / 1.8))));
        activity.banner.setLayoutParams(paa);

        activity.banner.setImageLoader(new BannerImageLoader());
        activity.banner.setImages(imageList);
        activity.banner.start();

        activity.banner.setOnBannerListener(new BannerClickListener(this));
	}
}
