/*
 * Welcome pager with three full-screen image pages and a row of dot indicators. initPages builds
 * the page fragments, sizes the indicator array to match, draws the dots and then attaches the
 * adapter and a page-change listener. updateIndicators relights the dots for a chosen page index.
 * The adapter serves pages straight from the fragments list, so the page count and the dot count
 * stay equal.
 */
package com.mirotro.app_android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirotro.app_android.R;

import java.util.ArrayList;

public class WelcomeActivity extends FragmentActivity {
    //ViewPager
    private ViewPager viewPager;
    //装WelcomePageFragment的ArrayList
    private ArrayList<Fragment> fragments;
    //页面导航
    private ViewGroup pageIndicatorGroup;
    //存储导航图片的变量
    private ImageView[] indicators;

    /**
     * The view lookups must come before initPages, which needs both viewPager and
     * pageIndicatorGroup.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_welcome);
        this.viewPager = (ViewPager)this.findViewById(R.id.welcome_viewpager);
        this.pageIndicatorGroup = (ViewGroup)this.findViewById(R.id.welcome_viewgroup);
        this.initPages(this.getSupportFragmentManager());
    }



    //初始化页面
    public void initPages(FragmentManager fm) {
        // Each page fragment gets its index 0 to 2, which it uses to pick its background image.
        this.fragments = new ArrayList();
        //创建WelcomePageFragment并添加进ArrayList
        this.fragments.add(new WelcomePageFragment(0));
        this.fragments.add(new WelcomePageFragment(1));
        this.fragments.add(new WelcomePageFragment(2));
        //ImageView数组长度为3
        this.indicators = new ImageView[this.fragments.size()];
        //初始化导航条
        this.initIndicators();

        // The adapter is set only after the indicators exist, so a page-change callback always
        // finds a filled array.
        PageAdapter myAdapter = new PageAdapter(fm);
        this.viewPager.setAdapter(myAdapter);
        this.viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(this));
    }

    //初始化导航条
    private void initIndicators() {
        for(int i = 0; i < this.indicators.length; ++i) {
            // -2 is WRAP_CONTENT, but width and height are overwritten to 35 below; the left
            // margin of 16 spaces the dots apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMargins(16, 0, 0, 0);
            ImageView img = new ImageView(this);
            // These 10x10 params are replaced when addView below is given params, so the final
            // size is 35x35.
            img.setLayoutParams(new android.view.ViewGroup.LayoutParams(10, 10));
            params.height = 35;
            params.width = 35;
            this.indicators[i] = img;

            // Only the first dot starts lit, matching the pager's initial page 0.
            if(i == 0) {
                this.indicators[i].setBackgroundResource(R.mipmap.welcome_focused);  /**这里是把导航的第一个页面点亮**/
            } else {
                this.indicators[i].setBackgroundResource(R.mipmap.welcome_unfocused);
            }

            this.pageIndicatorGroup.addView(img, params);//将提前设置好的ImageView添加到ViewGroup中去
        }

    }

    //更新导航条
    final void updateIndicators(int selectItemsIndex) {
        // Package-private so classes in this package can call it. Every focused branch uses the
        // same image, so the selected index gets welcome_focused and the others get
        // welcome_unfocused. With three dots, only indexes 0 to 2 occur. Example: selectItemsIndex
        // 1 lights dot 1 and dims dots 0 and 2.
        for (int i = 0; i < indicators.length; i++) {
            if (i == selectItemsIndex) {
                if (i == 0) {
                    indicators[i]
                            .setBackgroundResource(R.mipmap.welcome_focused);
                } else if (i == 1) {
                    indicators[i]
                            .setBackgroundResource(R.mipmap.welcome_focused);
                } else if (i == 2) {
                    indicators[i]
                            .setBackgroundResource(R.mipmap.welcome_focused);
                } else if (i == 3) {
                    indicators[i]
                            .setBackgroundResource(R.mipmap.welcome_focused);
                }
                else if (i == 4) {
                    indicators[i]
                            .setBackgroundResource(R.mipmap.welcome_focused);
                }
            } else {
                indicators[i].setBackgroundResource(R.mipmap.welcome_unfocused);

            }
        }
    }

    //fragment适配器
    class PageAdapter extends FragmentStatePagerAdapter{
        /**
         * Serves the prebuilt fragments; FragmentStatePagerAdapter may destroy off-screen pages
         * and ask again, getting the same instance back.
         */
        public PageAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public int getCount() {
            // Drives the page count from the same list that sized the indicators.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
