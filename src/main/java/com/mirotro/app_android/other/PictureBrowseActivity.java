/*
 * Shows pictures from the launching intent in a pager with a scrollable strip of tabs, one per
 * picture, whose images mark the current page. setContentView binds the views before initData
 * reads the extras, sizes the indicator array, builds the pager adapter and tabs, and attaches a
 * listener that re-highlights indicators and tabs on each page change. Pages are PhotoViews made
 * on demand by the inner adapter and removed when the pager drops them; tapping any page finishes
 * the activity.
 */
package com.mirotro.app_android.other;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.library.PhotoView;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.util.ImageLoader;

import java.util.ArrayList;

public class PictureBrowseActivity extends BaseHeadActivity {
    private ViewPager viewPager;//图片浏览
    TabLayout tabLayout;//图片预览缩略图页
    private ImageView[] indicators;//图片指示器
    private ArrayList<String> pictureList;
    private int position;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_picture_browse;
    }

    @Override
    protected void setContentView() {
        initView();//初始化控件
        initData();//初始化数据
    }

    /**
     * 初始化控件
     */
    private void initView(){
        viewPager = findViewById(R.id.picture_browse_viewpager);
        tabLayout = findViewById(R.id.picture_browse_tablayout);
    }

    /**
     * 初始化图片列表数据
     */
    private void initData(){
        Bundle bundle = getIntent().getExtras();
        pictureList = bundle.getStringArrayList("pictureList");
        position = bundle.getInt("position");
        indicators = new ImageView[pictureList.size()];
        // With exactly one picture the indicator views are not created and the array holds only
        // null entries.
        if(pictureList.size() != 1) //多张轮播显示指示器
            createIndicators();

        PictureBrowsePagerAdapter adapter = new PictureBrowsePagerAdapter();
        viewPager.setAdapter(adapter);

        TabLayout.Tab tab;
        // One tab per picture, each inflated from the same custom layout; highlightTab later finds
        // its image by id inside that layout.
        for(int i = 0; i < pictureList.size(); i++){
            tab = tabLayout.newTab();
            tab.setCustomView(R.layout.picture_browse_tab);
            tabLayout.addTab(tab);
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Marks the starting tab directly, since the listener below is not yet attached.
        highlightTab(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                highlightIndicator(i);
                highlightTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Set after the listener is attached, so a start index other than 0 also runs
        // onPageSelected; at 0 the pager does not change page, so the indicators keep the
        // first-one-focused state from createIndicators.
        viewPager.setCurrentItem(position);
    }

    class PictureBrowsePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pictureList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are the views themselves, so the view returned by instantiateItem matches here
            // by identity.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Width wraps the content and height is fixed at 500 pixels.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 500);
            PhotoView imageView = new PhotoView(PictureBrowseActivity.this);
            imageView.enable();

            imageView.setLayoutParams(params);
            ImageLoader.loadImage(PictureBrowseActivity.this, imageView, pictureList.get(position));
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return imageView;
        }
    }

    /**
     * Sets the focused image on the selected index and the unfocused image on every other
     * indicator, e.g. index 2 of 4 focuses only the third.
     */
    final void highlightIndicator(int selectItemsIndex) {
        for (int i = 0; i < indicators.length; i++) {
            if(i == selectItemsIndex)
                indicators[i].setBackgroundResource(R.mipmap.welcome_focused);
            else
                indicators[i].setBackgroundResource(R.mipmap.welcome_unfocused);
        }
    }

    /**
     * Same marking as highlightIndicator but on the image inside each tab's custom view, so it
     * relies on a tab having been added for every picture.
     */
    final void highlightTab(int selectItemsIndex) {
        for (int i = 0; i < pictureList.size(); i++) {
            ImageView barImage = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.brief_figure_tab_image);
            if(i == selectItemsIndex)
                barImage.setImageResource(R.mipmap.welcome_focused);
            else
                barImage.setImageResource(R.mipmap.welcome_unfocused);
        }
    }

    /**
     * 创建多页指示器
     */
    private void createIndicators(){
        LinearLayout.LayoutParams indicatorsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorsLayoutParams.setMargins(30, 0, 0, 0);
        for (int i = 0; i < indicators.length; i++) {
            ImageView indicator = new ImageView(getBaseContext());
            // Each indicator is 8 by 8 pixels; the first starts focused to match page 0.
            indicator.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
            indicators[i] = indicator;

            if (i == 0) {
                indicators[i].setBackgroundResource(R.mipmap.welcome_focused);
            } else {
                indicators[i].setBackgroundResource(R.mipmap.welcome_unfocused);
            }
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    //不考虑兼容低版本
    @Override
    public void setStatusBarColor(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(Color.BLACK);
        }
    }
}
