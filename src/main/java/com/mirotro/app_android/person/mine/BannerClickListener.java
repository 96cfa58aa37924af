/*
 * Opens the full-screen photo viewer when a banner slide is tapped. It passes the owning task's
 * whole image list and the tapped index, so the viewer starts on that slide.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;

import com.mirotro.app_android.other.PhotoViewActivity;
import com.youth.banner.listener.OnBannerListener;

class BannerClickListener implements OnBannerListener {
	
	final BannerSetupTask owner;
	
	BannerClickListener(BannerSetupTask owner) {
		
		this.owner = owner;
	}

	@Override
	public void OnBannerClick(int i) {
		
		Intent intent = new Intent(owner.activity, PhotoViewActivity.class);
		intent.putExtra("pictureList", owner.imageList);
		intent.putExtra("position", i);
		owner.activity.startActivity(intent);
	}
}
