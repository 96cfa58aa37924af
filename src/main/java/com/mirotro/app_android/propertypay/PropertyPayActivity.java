/*
 * Hosts the property-fee screen: a TabLayout over a ViewPager, with the payment-record fragment
 * first and the overdue-fee fragment second. setContentView builds the views and wires the pager,
 * then posts ListRefreshEvent(false) on the EventBus.
 */
package com.mirotro.app_android.propertypay;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.event.ListRefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PropertyPayActivity extends BaseHeadActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private OverdueFeeFragment overdueFeeFragment;
    private ChargeFeeFragment chargeFeeFragment;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_property_pay;
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("物业缴费");
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
        EventBus.getDefault().post(new ListRefreshEvent(false));
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.property_pay_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.property_pay_viewPager);
    }

    private void initData() {

        chargeFeeFragment = new ChargeFeeFragment();
        overdueFeeFragment = new OverdueFeeFragment();


        // The cast relies on the TabLayout's first child being the LinearLayout that holds the tab
        // views. The divider is drawn only between tabs, with 26 pixels of padding.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this,R.drawable.tab_vertical_divider));
        linearLayout.setDividerPadding(26);

        //准备使用的标题、fragment、viewpager的数据
        List<String> tabNames = new ArrayList<>();
        List<Fragment> listsFragment = new ArrayList<>();

        // Titles and fragments are added in the same order, because the pager adapter pairs them
        // by position.
        tabNames.add("缴费记录");
        tabNames.add("待缴费");

        listsFragment.add(chargeFeeFragment);
        listsFragment.add(overdueFeeFragment);

        //添加tabLayout的标题
        for (int i = 0; i < tabNames.size(); i++) {
            // setupWithViewPager below rebuilds the tabs from the adapter's page titles, so these
            // tabs are replaced by ones carrying the same text from tabNames.
            tabLayout.addTab(tabLayout.newTab().setText(tabNames.get(i)));
        }

        FragmentPagerAdapter mAdapter = new OverdueFeePagerAdapter(this,getSupportFragmentManager(), listsFragment, tabNames);
        //viewpager加载adapter
        viewPager.setAdapter(mAdapter);

        //tabLayout加载viewpager
        tabLayout.setupWithViewPager(viewPager);

    }

}
