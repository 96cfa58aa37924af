/*
 * Shows the current user's houses in a pull-to-refresh list. It requests them with a
 * GetMyHousesMsg built from the stored user id and hands the reply to RepairHouseCallback. The
 * title passed in the intent sets both the bar text and houseType. Every load path goes through
 * loadHouses; only pull-to-refresh skips the loading view.
 */
package com.mirotro.app_android.repair;

import android.text.TextUtils;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.adapter.HouseAuditAdapter;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.messages.GetMyHousesMsg;

import java.util.ArrayList;
import java.util.List;

public class RepairHouseActivity extends BaseHeadActivity implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    SmartRefreshLayout refreshLayout;
    ListView listView;
    HouseAuditAdapter adapter;
    /**
     * Starts empty and is held for the activity's lifetime.
     */
    List<HouseUser> houses = new ArrayList<>();
    /**
     * Set from the title: one of five listed titles gives 1, the sixth listed title gives 2, and
     * anything else leaves the default of 0.
     */
    int houseType;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_repair_house;
    }

    @Override
    protected void setContentView() {
        // Views and listeners are set up before the first request is sent.
        initView();
        loadHouses(true);
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.repair_house_smartfreshlayout);
        listView = (ListView) findViewById(R.id.repair_house_listview);
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(new HouseItemClickListener(this));
    }

    @Override
    protected void setTitlebarView() {
        String title = getIntent().getStringExtra("title");
        // With no title extra, a default title is shown. houseType then stays 0, because none of
        // the comparisons below match null.
        if (TextUtils.isEmpty(title)) {
            titleBarView.setTitleBarText("报修房屋");
        } else {
            titleBarView.setTitleBarText("" + getIntent().getStringExtra("title"));
        }

        if ("投诉房屋".equals(title) || "报修房屋".equals(title) || "兑换房屋".equals(title) || "预缴物业费".equals(title) || "缴费房屋".equals(title)) {
            houseType = 1;
        } else if ("放行房屋".equals(title)) {
            houseType = 2;
        }

    }

    private void loadHouses(boolean showLoading) {
        // Passing null instead of the loading view lets a pull-to-refresh request run without it.
        LoadingView loading = null;
        if (showLoading) {
            loading = loadingView;
        }
        GetMyHousesMsg getMyHousesMsg = new GetMyHousesMsg();
        // A missing stored user id falls back to the empty-string default.
        getMyHousesMsg.userId = SpUtil.get(this, "userId", "").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(getMyHousesMsg), new RepairHouseCallback(this, loading));
    }

    /**
     * A network-error retry reloads with the loading view, the same as the first load.
     */
    @Override
    public void retryNetWork() {
        super.retryNetWork();
        loadHouses(true);
    }

    /**
     * An empty-result retry also reloads with the loading view.
     */
    @Override
    public void retryNoData() {
        super.retryNoData();
        loadHouses(true);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // The refresh layout's own indicator shows progress, so no loading view is passed.
        loadHouses(false);
    }
}
