/*
 * Pages PayActivity's fragments and titles from the lists it is given. getItem and getPageTitle
 * cast the raw elements, so the lists must hold Fragments and CharSequences.
 */
package com.mirotro.app_android.person.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class PayPagerAdapter extends FragmentPagerAdapter {

    final PayActivity payActivity;
    final List           fragments;
    final List           titles;

    PayPagerAdapter(PayActivity payActivity, FragmentManager fm, List fragments, List titles) {
        super(fm);
        this.payActivity = payActivity;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments, so titles needs at least as many entries or
        // getPageTitle throws.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
