/*
 * Shows the point history as two tabs over a ViewPager, one IntegralDetailFragment per tab. Each
 * fragment gets a "type" argument equal to its tab index: 0 for the earned-records tab and 1 for
 * the spent-records tab. The pages go to IntegralDetailPagerAdapter together with the titles, and
 * the TabLayout is linked to the pager so that the selected tab and the visible page follow each
 * other.
 */
package com.mirotro.app_android.person.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailActivity extends BaseHeadActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Holds the pages created in initData; the local list of the same name there shadows this
     * field, so the field is reached through this.fragments.
     */
    private IntegralDetailFragment[] fragments;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.integral_detail_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.integral_detail_viewPager);
    }

    private void initData() {

        // The TabLayout's first child is cast to a LinearLayout so that dividers are drawn between
        // the tabs only, inset 26 pixels at the ends.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(IntegralDetailActivity.this, R.drawable.tab_vertical_divider));
        linearLayout.setDividerPadding(26);

        List<String> listTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        listTitles.add("获得记录");
        listTitles.add("消费记录");

        // One fragment per title, with its index as "type", so the first title's page gets 0 and
        // the second's gets 1.
        this.fragments = new IntegralDetailFragment[listTitles.size()];
        for (int i = 0; i < this.fragments.length; i++) {
            this.fragments[i] = new IntegralDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);

            this.fragments[i].setArguments(bundle);
            fragments.add(this.fragments[i]);
        }

        for (int i = 0; i < listTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));
        }

        FragmentPagerAdapter mAdapter = new IntegralDetailPagerAdapter(IntegralDetailActivity.this, getSupportFragmentManager(),
                fragments, listTitles);
        viewPager.setAdapter(mAdapter);
        // Linking the tabs to the pager makes a tab tap switch the page and a swipe move the
        // selected tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("积分明细");
    }
}
