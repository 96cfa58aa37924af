/*
 * Serves ComplaintDetailActivity's pages from two parallel lists: fragments.get(i) is page i and
 * titles.get(i) is its tab title. Both lists must therefore be in the same order, and titles must
 * have at least as many entries as fragments.
 */
package com.mirotro.app_android.complaint;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class DetailPagerAdapter extends FragmentPagerAdapter {

    final ComplaintDetailActivity activity;
    final List fragments;
    final List titles;

    DetailPagerAdapter(ComplaintDetailActivity activity, FragmentManager fm, List fragments, List titles) {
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
        // The page count comes from fragments alone.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
