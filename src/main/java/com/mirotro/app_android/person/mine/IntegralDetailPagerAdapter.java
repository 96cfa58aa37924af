/*
 * Feeds a ViewPager in IntegralDetailActivity from two lists read by position: fragments gives
 * each page and titles gives its tab label. The count comes from the fragment list alone, so
 * titles needs at least as many entries. The activity reference is only stored.
 */
package com.mirotro.app_android.person.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class IntegralDetailPagerAdapter extends FragmentPagerAdapter
{
    final IntegralDetailActivity activity;
    final List fragments;
    final List titles;

    IntegralDetailPagerAdapter(IntegralDetailActivity integraldetailactivity, FragmentManager fragmentmanager, List list, List list1)
    {
        super(fragmentmanager);
        activity = integraldetailactivity;
        fragments = list;
        titles = list1;
    }

    @Override
    public Fragment getItem(int position)
    {
        return (Fragment)fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return (CharSequence)titles.get(position);
    }
}
