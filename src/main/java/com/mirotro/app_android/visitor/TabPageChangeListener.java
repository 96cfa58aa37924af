package com.mirotro.app_android.visitor;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The 添加 action (AddOpenActivity, a new door password) is shown only on the 门禁密码 page
 * (index 1).
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final VisitorActivity activity;

    TabPageChangeListener(VisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.titleBarView.getRightText().setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
