/*
 * Supplies a ViewPager's pages from a fixed list of fragments and their tab titles. The two lists
 * are matched by index, and fragments.size() sets the page count, so titles needs an entry for
 * every position below it.
 */
package com.mirotro.app_android.visitor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class VisitorPagerAdapter extends FragmentPagerAdapter {
    final VisitorActivity activity;
    final List fragments;
    final List titles;

    VisitorPagerAdapter(VisitorActivity activity, FragmentManager fragmentManager, List fragments, List titles) {
        super(fragmentManager);
        this.activity = activity;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment)this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence)this.titles.get(position);
    }
}
