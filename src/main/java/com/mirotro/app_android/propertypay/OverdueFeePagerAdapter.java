/*
 * Supplies the ViewPager's pages from two parallel lists, fragments and tab titles, each read by
 * position. getCount uses the fragment list, so titles needs at least as many entries. Each lookup
 * casts an element of the raw lists to Fragment or CharSequence.
 */
package com.mirotro.app_android.propertypay;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class OverdueFeePagerAdapter extends FragmentPagerAdapter {
    final List fragments;
    final PropertyPayActivity activity;
    final List titles;

    OverdueFeePagerAdapter(PropertyPayActivity activity, FragmentManager fragmentManager, List fragments, List titles) {
        super(fragmentManager);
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
