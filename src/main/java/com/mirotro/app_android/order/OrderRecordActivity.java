/*
 * Hosts the order list as five tabbed pages. For each title index it creates an
 * OrderRecordFragment whose "type" argument is that index, which the fragment sends as the order
 * status filter. The pages and titles are then bound to the ViewPager through OrderPagerAdapter.
 */
package com.mirotro.app_android.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;

import java.util.ArrayList;
import java.util.List;

/*
* 我的订单
* */

public class OrderRecordActivity extends BaseHeadActivity{
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab order fixes the type value of each page: index 0 is the first tab, up to 4 for the last.
     */
    private String[] titles = {"全部","待付款","待发货","待收货","已完成"};
    private OrderRecordFragment[] pages;
    @Override
    public int getLayoutResource() {
        return R.layout.activity_order_record;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView(){
        tabLayout = (TabLayout) findViewById(R.id.order_record_tabLayout);
        viewPager = (ViewPager)findViewById(R.id.order_record_viewPager);
    }


    private void initData(){
        // With five pages, a limit of four keeps every page retained whichever one is shown, so no
        // page's view is destroyed while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        List<String> mTitles = new ArrayList<>(); //页卡标题集合
        List<Fragment> mFragments = new ArrayList<>(); //页卡视图集合
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(""+titles[i]);
        }
        pages = new OrderRecordFragment[mTitles.size()];

        for (int i =0 ; i<titles.length;i++){
            pages[i] = new OrderRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type",i);
            pages[i].setArguments(bundle);
            mFragments.add(pages[i]); //添加页卡视图
        }
        for (int i = 0; i < mTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitles.get(i)));
        }
        FragmentPagerAdapter mAdapter = new OrderPagerAdapter(this,getSupportFragmentManager(),mFragments,mTitles);
        viewPager.setAdapter(mAdapter);
        // The tabs then follow the pager, with titles taken from OrderPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager); //将TabLayout和ViewPager关联起来。
    }


    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("我的订单");
    }
}
