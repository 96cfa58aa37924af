/*
 * Supplies the order pages to the ViewPager: page i is the fragment at index i and its tab title
 * the string at index i. Both lists must therefore be the same length and in the same order, and
 * getCount uses the fragment list.
 */
package com.mirotro.app_android.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class OrderPagerAdapter extends FragmentPagerAdapter {
    final OrderRecordActivity activity;
    final List fragments;
    final List titles;
    OrderPagerAdapter(OrderRecordActivity activity, FragmentManager fm, List fragments, List titles){
        super(fm);
        this.activity = activity;
        this.fragments=fragments;
        this.titles =titles;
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
