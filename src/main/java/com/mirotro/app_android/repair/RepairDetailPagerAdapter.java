/*
 * Supplies the repair detail view pager from two parallel raw lists: fragments provides each page
 * and titles provides its tab label at the same index. The page count comes from fragments alone,
 * so titles needs at least as many entries.
 */
package com.mirotro.app_android.repair;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class RepairDetailPagerAdapter extends FragmentPagerAdapter {

    final RepairDetailActivity activity;
    final List fragments;
    final List titles;

    RepairDetailPagerAdapter(RepairDetailActivity activity, FragmentManager fm, List fragments, List titles) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The raw lists force casts here. An element of another type throws ClassCastException
        // when its page or title is requested.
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
