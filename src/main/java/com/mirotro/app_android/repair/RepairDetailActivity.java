/*
 * Shows one repair in two tabs, a details page and a progress page, both built from the Repair
 * passed in the "repair" intent extra. When that repair's read flag is set, the matching local
 * greenDAO record for the current user is deleted first. If a record was found, the activity
 * returns refresh=true as its result. A NoticeUpdateEvent(6) is posted on EventBus in every case
 * where the flag is set.
 */
package com.mirotro.app_android.repair;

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
import com.mirotro.app_android.entity.RepairBean2;
import com.mirotro.app_android.event.NoticeUpdateEvent;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.gen.RepairBeanDao;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.data.Repair;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RepairDetailActivity extends BaseHeadActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RepairDetailFragment infoFragment;
    private RepairProgressFragment progressFragment;

    private DaoSession daoSession;
    private RepairBeanDao repairDao;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_repair_detail;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.repair_detail_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.repair_detail_viewPager);
    }

    private void initData() {
        Repair repair = (Repair) getIntent().getSerializableExtra("repair");
        // 处理已读
        if (repair!=null && repair.read) {
            daoSession = BaseApplication.getInstance().getDaoSession();
            repairDao = daoSession.getRepairBeanDao();
            // The record is matched on both the stored user id and the repair id, so another
            // user's record for the same repair is left alone.
            RepairBean2 repairBean2 = repairDao.queryBuilder()
                    .where(RepairBeanDao.Properties.UserId.eq(SpUtil.get(this, "userId", "")), RepairBeanDao.Properties.RepairId.eq(repair.repairId))
                    .unique();
            if (repairBean2!=null) {
                repairDao.delete(repairBean2);
                Intent intent = new Intent();
                intent.putExtra("refresh", true);
                // The result code is 0, which is RESULT_CANCELED, so the caller has to check the
                // "refresh" extra and not the code.
                setResult(0, intent);
            }

            // Posted even when no local record matched, as long as the read flag was set.
            EventBus.getDefault().post(new NoticeUpdateEvent(6));
        }

        infoFragment = new RepairDetailFragment();
        progressFragment = new RepairProgressFragment();
        // Both fragments get the same Bundle, so both read the same Repair under the key "repair",
        // which may be null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("repair", repair);
        infoFragment.setArguments(bundle);
        progressFragment.setArguments(bundle);

        // The cast assumes the tab layout's first child is a LinearLayout, which holds the tab
        // views. The divider settings below apply to it.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        //设置分割线的样式
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_vertical_divider));
        linearLayout.setDividerPadding(26);
        List<String> listTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        listTitles.add("报修详情");
        listTitles.add("处理进度");
        fragments.add(infoFragment);
        fragments.add(progressFragment);
        // Titles and fragments are paired by index, so the first tab is the details page and the
        // second is the progress page.
        for (int i = 0; i < listTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));
        }
        FragmentPagerAdapter mAdapter = new RepairDetailPagerAdapter(this, getSupportFragmentManager(), fragments, listTitles);
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("报修详情");
    }
}
