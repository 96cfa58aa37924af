/*
 * Forwards each page selection from the guide ViewPager to WelcomeActivity.updateIndicators with
 * the new page index; the scroll and scroll-state callbacks do nothing.
 */
package com.mirotro.app_android.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the dots in step with the selected guide page.
 */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

    final WelcomeActivity activity;

    IndicatorPageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs once for each newly selected page, with its zero-based index.
        activity.updateIndicators(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
