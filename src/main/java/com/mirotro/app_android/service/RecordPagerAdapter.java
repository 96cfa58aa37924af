/*
 * Feeds the record screen's pager from two lists that PropertyCouponRecordAty supplies. The lists
 * are parallel: page i shows fragments.get(i) under titles.get(i).
 */
package com.mirotro.app_android.service;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class RecordPagerAdapter extends FragmentPagerAdapter {

    final PropertyCouponRecordAty activity;

    final List fragments;

    final List titles;

    RecordPagerAdapter(PropertyCouponRecordAty activity, FragmentManager fragmentManager, List fragmentList, List titleList) {
        super(fragmentManager);
        this.activity = activity;
        fragments = fragmentList;
        titles = titleList;
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) fragments.get(i);
    }

    @Override
    public int getCount() {
        // The page count comes only from the fragment list, so titles must hold at least as many
        // entries as fragments.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Each raw entry is cast here, so the titles list must hold CharSequence values such as
        // String.
        return (CharSequence) titles.get(i);
    }
}
