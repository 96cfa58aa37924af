/*
 * Coupon record screen with three tabs, each backed by its own CashCouponRecordFragment. initData
 * builds the fragments and titles in matching order and hands both lists to a pager adapter tied
 * to the tab bar; the title bar's right text gets a separate listener holding this activity.
 */
package com.mirotro.app_android.service;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;

import java.util.ArrayList;
import java.util.List;

public class PropertyCouponRecordAty extends BaseHeadActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CashCouponRecordFragment[] tabFragments;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_property_coupon_record_aty;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView() {
        tabLayout = findViewById(R.id.property_coupon_record_tabLayout);
        viewPager = findViewById(R.id.property_coupon_record_viewPager);
    }

    private void initData() {
        // A limit of 2 keeps all three pages alive while any one is shown, so switching tabs does
        // not recreate fragments.
        viewPager.setOffscreenPageLimit(2);
        List<String> listTitles = new ArrayList<String>();
        List<Fragment> fragments = new ArrayList<Fragment>();
        listTitles.add("全部");
        listTitles.add("未使用");
        listTitles.add("已使用");

        // the tab index is passed to each fragment as its record type
        tabFragments = new CashCouponRecordFragment[listTitles.size()];
        for (int position = 0; position < tabFragments.length; position++) {
            tabFragments[position] = new CashCouponRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            tabFragments[position].setArguments(bundle);
            fragments.add(tabFragments[position]);
        }
        for (int i = 0; i < listTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));
        }
        // Titles and fragments share indices, so the title at position i labels the fragment at
        // position i.
        FragmentPagerAdapter mAdapter = new RecordPagerAdapter(this, getSupportFragmentManager(), fragments, listTitles);
        viewPager.setAdapter(mAdapter);
        // Called after the adapter is set so the tab bar can follow the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("物业现金券");
        titleBarView.setRightTextOnClickListener("兑换", new RecordRightClickListener(this));
    }
}
