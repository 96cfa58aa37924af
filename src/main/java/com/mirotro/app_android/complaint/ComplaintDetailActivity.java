/*
 * Shows one complaint, passed in the intent as "complaint", in two tabs for details and progress.
 * Both fragments receive the same Bundle. When the complaint is flagged read, its row in the local
 * notification table for the current user is deleted and a result with refresh=true is set, and a
 * NoticeUpdateEvent(2) is posted to update the badge. All work happens once in setContentView, and
 * initView must run first so tabLayout and viewPager exist.
 */
package com.mirotro.app_android.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.event.NoticeUpdateEvent;
import com.mirotro.app_android.entity.ComplaintBean2;
import com.mirotro.app_android.gen.ComplaintBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.data.Complaint;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉详情界面
 */

public class ComplaintDetailActivity extends BaseHeadActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ComplaintDetailFragment detailFragment;
    private ComplaintProgressFragment progressFragment;
    private DaoSession daoSession;
    private ComplaintBeanDao complaintBeanDao;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_complaint_detail;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView() {

        tabLayout = (TabLayout) findViewById(R.id.complaint_detail_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.complaint_detail_viewPager);
    }

    private void initData() {

        Complaint complaint = (Complaint)getIntent().getSerializableExtra("complaint");
        //删除该投诉在通知数据库中的记录
        if (complaint != null && complaint.read == true) {
            daoSession = BaseApplication.getInstance().getDaoSession();
            complaintBeanDao = daoSession.getComplaintBeanDao();
            ComplaintBean2 readComplaintBean = complaintBeanDao.queryBuilder()
                    .where(ComplaintBeanDao.Properties.userId.eq(SpUtil.get(this,"userId","")),
                            ComplaintBeanDao.Properties.complaintId.eq(complaint.complaintId))
                    .unique();
            // The refresh result is set only when a row was actually deleted. The list screen
            // reloads when it receives result code 0 under request code 0. The badge event is
            // posted in either case.
            if (readComplaintBean != null) {
                complaintBeanDao.delete(readComplaintBean);
                Intent intent = new Intent();
                intent.putExtra("refresh",true);
                setResult(0,intent);
            }
            //更新角标
            EventBus.getDefault().post(new NoticeUpdateEvent(2));
        }

        detailFragment = new ComplaintDetailFragment();
        progressFragment = new ComplaintProgressFragment();

        Bundle bundle = new Bundle();
        // The same Bundle instance goes to both fragments. The complaint it carries may be null if
        // the intent had no extra.
        bundle.putSerializable("complaint",complaint);

        detailFragment.setArguments(bundle);
        progressFragment.setArguments(bundle);

        // Child 0 of the TabLayout is the LinearLayout strip that holds the tab views. Dividers
        // are drawn only between tabs, with 26 px of padding.
        LinearLayout linearLayout =(LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this,R.drawable.tab_vertical_divider));
        linearLayout.setDividerPadding(26);

        //初始化一个字符串的list用来存储tabLayout的标题
        List<String> listTitles = new ArrayList<>();
        //初始化一个fragment的list用来存放各个界面
        List<Fragment> fragments = new ArrayList<>();

        //tabItem的标题
        listTitles.add("投诉详情");
        // Titles and fragments are parallel lists. Index 0 is details and index 1 is progress, and
        // DetailPagerAdapter pairs them by index.
        listTitles.add("处理进度");
        fragments.add(detailFragment);
        fragments.add(progressFragment);
        for (int i = 0 ; i < listTitles.size(); i++){
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));

        }
        /** 实例化FragmentPageAdapter */
        FragmentPagerAdapter mAdapter = new DetailPagerAdapter(this, getSupportFragmentManager(),fragments,listTitles);
        /** ViewPager绑定Adapter */
        viewPager.setAdapter(mAdapter);
        /** TabLayout关联ViewPager */
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("投诉详情");
    }

}
