/*
 * Feeds a ViewPager in CouponActivity from two lists that are read by position: fragments gives
 * each page and titles gives its tab label. The page count comes from the fragment list alone, so
 * titles needs at least as many entries. The activity reference is only stored.
 */
package com.mirotro.app_android.person.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class CouponPagerAdapter extends FragmentPagerAdapter {
    final CouponActivity activity;
    final List fragments;
    final List titles;

    CouponPagerAdapter(CouponActivity couponActivity, FragmentManager fragmentManager, List list, List list2) {
        super(fragmentManager);
        this.activity = couponActivity;
        this.fragments = list;
        this.titles = list2;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }
}
