/*
 * Shows the prepaid property fee screen: the current balance in moneyText plus two tabbed
 * PayListFragment record lists. setContentView binds the views first, then requests the balance
 * through HttpHelper with BalanceCallback, then builds the tabs, so both later steps depend on
 * initView having run. The title bar's "添加" text is wired to PayRecordClickListener. When a
 * started screen comes back with request and result code 1 and refresh set, a RefreshEvent is
 * posted on EventBus and the balance is fetched again.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.event.RefreshEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.YJFGetBalanceMsg;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseHeadActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Left package-private, unlike the other views, so same-package classes such as
     * BalanceCallback, which is handed this activity, can reach it.
     */
    TextView moneyText;

    /**
     * Holds the same fragment instances that go into the pager adapter's list, one per tab title,
     * indexed by tab position.
     */
    private PayListFragment[] fragments;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_pay;
    }

    @Override
    protected void setContentView() {
        initView();
        loadBalance();
        initData();
    }

    private void initView() {
        tabLayout = findViewById(R.id.pay_tabLayout);
        viewPager = findViewById(R.id.pay_viewPager);
        moneyText = findViewById(R.id.pay_money);
    }

    private void loadBalance(){
        YJFGetBalanceMsg getBalanceMsg = new YJFGetBalanceMsg();
        // The user id is read through SpUtil with "" as the fallback and then turned into a string
        // for the request.
        getBalanceMsg.userId = SpUtil.get(this,"userId","").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(getBalanceMsg),new BalanceCallback(this));
    }

    private void initData() {
        // The TabLayout's first child is cast to LinearLayout so a divider with padding 26 can be
        // drawn between tabs; this depends on the tab strip being that child.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_vertical_divider));
        linearLayout.setDividerPadding(26);

        List<String> listTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        listTitles.add("预缴记录");
        listTitles.add("扣减记录");

        // One fragment per title: with the two titles, fragments 0 and 1 are created, and each is
        // given its own index as the int argument "type".
        this.fragments = new PayListFragment[listTitles.size()];
        //按标题数量创建Fragment
        for (int i = 0; i < listTitles.size(); i++) {
            this.fragments[i] = new PayListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type",i);
            this.fragments[i].setArguments(bundle);
            fragments.add(this.fragments[i]);
        }
        //为TabLayout添加tab名称
        for (int i = 0; i < listTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));
        }
        // The adapter receives the fragments and titles in the same order, so tab i and page i
        // share the same type index.
        FragmentPagerAdapter mAdapter = new PayPagerAdapter(this, getSupportFragmentManager(),fragments,listTitles);
        //ViewPager加载适配器
        viewPager.setAdapter(mAdapter);
        //TabLayout加载ViewPager
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("预缴物业费");
        titleBarView.setRightTextOnClickListener("添加",new PayRecordClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and refresh=true triggers the reload; any other
        // result is ignored.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                boolean refresh = data.getBooleanExtra("refresh", false);
                if (refresh){
                    EventBus.getDefault().post(new RefreshEvent(true));
                    loadBalance();
                }
            }
        }
    }

}
