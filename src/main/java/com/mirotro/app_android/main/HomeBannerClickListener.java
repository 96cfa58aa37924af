/*
 * Turns a tap on the home carousel into navigation: the tapped position indexes HomeFragment's
 * banners list, and that bean decides whether WebActivity opens.
 */
package com.mirotro.app_android.main;

import android.content.Intent;
import android.text.TextUtils;

import com.mirotro.app_android.widget.WebActivity;
import com.mirotro.appweb.data.BannerBean;
import com.youth.banner.listener.OnBannerListener;

/**
 * Only a clickable banner from GetBannerListMsg with a clickUrl opens; the stored BannerImages
 * pictures have no target.
 */
class HomeBannerClickListener implements OnBannerListener {
    final HomeFragment fragment;

    HomeBannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        // A position outside the current list is ignored instead of throwing, for example position
        // 3 after a reload has left only 3 banners.
        if (position < 0 || position >= fragment.banners.size()) {
            return;
        }
        BannerBean bean = fragment.banners.get(position);
        if (bean.clickAble && !TextUtils.isEmpty(bean.clickUrl)) {
            Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
            // A null title is sent as "" so the web screen always gets a string extra.
            intent.putExtra("title", bean.title == null ? "" : bean.title);
            intent.putExtra("url", bean.clickUrl);
            fragment.startActivity(intent);
        }
    }
}
