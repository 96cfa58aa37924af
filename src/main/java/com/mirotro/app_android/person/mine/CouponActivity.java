/*
 * Shows coupons in three ViewPager pages, each a CouponListFragment whose "type" argument is its
 * tab index, with a TabLayout bound to the pager. A true "coupon" extra opens the 已领取 page.
 */
package com.mirotro.app_android.person.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseHeadActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_coupon;
    }

    private TabLayout         tabLayout;
    private ViewPager         viewPager;
    private CouponListFragment[] couponFragments;

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView() {

        tabLayout = findViewById(R.id.coupon_tabLayout);
        viewPager = findViewById(R.id.coupon_viewPager);

    }

    private void initData() {

        // With three pages, a limit of 2 on each side keeps all three fragments alive while
        // swiping.
        viewPager.setOffscreenPageLimit(2);
        List<String> listTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        listTitles.add("待领取");
        listTitles.add("已领取");
        listTitles.add("已过期");


        // One fragment per title, so adding a title adds a page with the next type number.
        couponFragments = new CouponListFragment[listTitles.size()];
        for (int i = 0; i < couponFragments.length; i++) {
            couponFragments[i] = new CouponListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i); //0:待领取；1：已领取；2：已过期
            couponFragments[i].setArguments(bundle);

            // Inserting at fragments.size() appends, keeping fragment i at page i to match title
            // i.
            fragments.add((fragments.size()),couponFragments[i]);
        }

        for (int i = 0; i < listTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));
        }

        FragmentPagerAdapter mAdapter = new CouponPagerAdapter(this, getSupportFragmentManager(), fragments, listTitles);
        viewPager.setAdapter(mAdapter);

        // TabLayout re-creates its tabs from the adapter's page titles here, replacing those added
        // above.
        tabLayout.setupWithViewPager(viewPager);

        // coupon为true时跳转到索引1
        boolean isToCoupon = getIntent().getBooleanExtra("coupon",false);
        if (isToCoupon) {
            // Index 1 is the 已领取 page.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("优惠券");
    }

}
