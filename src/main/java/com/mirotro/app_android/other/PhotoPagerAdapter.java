/*
 * Supplies a ViewPager with pages from a list of prebuilt fragments, one per position, with titles
 * read from a parallel list at the same index. Both lists are raw types cast on read, so they must
 * hold Fragment and CharSequence values, and titles must be at least as long as fragments.
 */
package com.mirotro.app_android.other;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 图片列表浏览适配器
 */
class PhotoPagerAdapter extends FragmentPagerAdapter {
    final List fragments;//碎片列表
    final List titles;//标题列表
    final PhotoViewActivity activity;
    PhotoPagerAdapter(PhotoViewActivity activity, FragmentManager fm, List fragments, List titles) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }


}
