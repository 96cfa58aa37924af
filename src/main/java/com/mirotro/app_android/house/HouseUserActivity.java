/*
 * Lists the accounts linked to one house, identified by the "houseId" extra, for the logged-in
 * userId. loadUsers sends GetHouseUsersMsg and HouseUserListCallback handles the reply;
 * pull-to-refresh reloads without the loading overlay, while the first load, both retries and a
 * confirmed add reload with it. The title-bar "添加" action goes through HouseUserAddClickListener,
 * and a return with request and result code 1 and result true triggers a reload.
 */
package com.mirotro.app_android.house;

import android.content.Intent;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.adapter.HouseUserAdapter;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.messages.GetHouseUsersMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋帐号列表（房东）
 */
public class HouseUserActivity extends BaseHeadActivity implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    SmartRefreshLayout refreshLayout;
    ListView listView;
    HouseUserAdapter adapter;
    List<HouseUser> users = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_house_user;
    }

    @Override
    protected void setContentView() {
        // initView runs first so the refresh listener and list view are set before data is
        // requested.
        initView();
        loadUsers(true);
    }

    private void loadUsers(boolean isLoading) {
        LoadingView loading = null;
        if (isLoading) {
            // Left null when isLoading is false, so pull-to-refresh shows only its own header
            // spinner rather than the loading overlay too.
            loading = loadingView;
        }
        GetHouseUsersMsg msg = new GetHouseUsersMsg();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.houseId = getIntent().getStringExtra("houseId");
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg),
                new HouseUserListCallback(this, loading));
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.house_user_smartfreshlayout);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.house_user_listview);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("房下帐号");
        titleBarView.setRightTextOnClickListener("添加", new HouseUserAddClickListener(this));
    }


    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Passes false because the refresh header already shows progress.
        loadUsers(false);
    }

    @Override
    public void retryNetWork() {
        super.retryNetWork();
        loadUsers(true);
    }

    @Override
    public void retryNoData() {
        super.retryNoData();
        loadUsers(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled; other results change nothing.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                // Defaults to false, so a missing extra does not trigger a reload.
                boolean result = data.getBooleanExtra("result", false);
                if (result) {
                    loadUsers(true);
                }
            }
        }
    }
}
