/*
 * Shows a swipeable full-screen gallery of pictures passed in the launching intent, starting at a
 * given index. setContentView runs initView before initData so the pager and the page counter
 * exist before data is bound. initData builds one PhotoViewFragment per picture URL, hands them to
 * a PhotoPagerAdapter, and keeps the counter text in step with the selected page through a
 * page-change listener. The title bar is hidden and the status bar is black on API 21 and above.
 */
package com.mirotro.app_android.other;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表浏览页
 */

public class PhotoViewActivity extends BaseHeadActivity{
    private ViewPager viewPager;//图片浏览
    TextView indicator;//页面指示器
    ArrayList<String> pictureList;
    private int position;//当前位置
    @Override
    public int getLayoutResource() {
        return R.layout.activity_photo_view;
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
        viewPager = (ViewPager)findViewById(R.id.photo_view_viewPager);
        indicator = (TextView)findViewById(R.id.photo_view_indicator);
        viewPager.setOffscreenPageLimit(1);
    }



    /**
     * 初始化图片列表数据
     */
    private void initData(){
        // Expects extras with a pictureList string list and a position int; without extras or the
        // list this throws before anything is shown, and a missing position defaults to 0.
        Bundle bundle = getIntent().getExtras();
        pictureList = bundle.getStringArrayList("pictureList");
        position = bundle.getInt("position");
        if(pictureList.size() > 1)//多张轮播
            indicator.setVisibility(View.VISIBLE);
        else
            indicator.setVisibility(View.GONE);
        // The counter is one-based: position 0 of 3 pictures reads 1/3. It is set here because
        // setCurrentItem runs before the listener is attached.
        indicator.setText((position + 1) + "/" + pictureList.size());

        // Keeps two pages on each side of the current one, replacing the limit set in initView.
        viewPager.setOffscreenPageLimit(2);

        PhotoViewFragment photoViewFragment[];//图片碎片
        List<String> listTitles = new ArrayList<String>();

        List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < pictureList.size(); i++) {
            listTitles.add(pictureList.get(i));
        }

        photoViewFragment = new PhotoViewFragment[listTitles.size()];//创建新的实例放到这些变量数组里
        //把fragment添加到fragments
        for (int i = 0; i < photoViewFragment.length; i++) {
            photoViewFragment[i] = new PhotoViewFragment();
            Bundle bundle1 = new Bundle();
            // Each fragment gets its own URL under the picture key, which PhotoViewFragment reads
            // back.
            bundle1.putString("picture",pictureList.get(i));
            photoViewFragment[i].setArguments(bundle1);
            fragments.add(photoViewFragment[i]);
        }
        FragmentPagerAdapter mAdapter = new PhotoPagerAdapter(this,getSupportFragmentManager(), fragments, listTitles);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(position);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + pictureList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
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
