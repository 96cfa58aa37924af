/*
 * Tabbed screen pairing a RemoteFragment and a VisitorFragment in a ViewPager under a TabLayout.
 * initData builds titles and fragments as two parallel lists and hands both to
 * VisitorPagerAdapter. setupWithViewPager then ties tabs to pages, and TabPageChangeListener
 * follows page changes.
 */
package com.mirotro.app_android.visitor;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客通行页面
 */
public class VisitorActivity extends BaseHeadActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private RemoteFragment remoteOpenFragment;
    private VisitorFragment passwordFragment;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_visitor;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.visitor_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.visitor_viewPager);
    }

    private void initData() {
        remoteOpenFragment = new RemoteFragment();
        passwordFragment = new VisitorFragment();

        // The TabLayout's first child is the strip holding the tab views; a middle divider there
        // draws a line between the two tabs, inset by 26 pixels.
        LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_vertical_divider));
        layout.setDividerPadding(26);

        // Titles and fragments are added in the same order, so each title sits at its fragment's
        // index.
        List<String> listTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        listTitles.add("远程开门");
        listTitles.add("门禁密码");
        fragments.add(remoteOpenFragment);
        fragments.add(passwordFragment);

        for (int i = 0; i < listTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));
        }

        FragmentPagerAdapter mAdapter = new VisitorPagerAdapter(this, getSupportFragmentManager(), fragments, listTitles);
        viewPager.setAdapter(mAdapter);

        // setupWithViewPager repopulates the tabs from the adapter's page titles, replacing the
        // ones added in the loop above.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("访客通行");
        // The add action is registered, but its text is hidden right after, so it is not shown
        // when the screen opens.
        titleBarView.setRightTextOnClickListener("添加", new AddOpenClickListener(this));
        (titleBarView.getRightText()).setVisibility(View.GONE);
    }

    /**
     * 页面返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果
     * @param data        其它数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and a non-null Intent reaches the extra lookup.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            data.getBooleanExtra("refresh", false);
        }
    }


}
