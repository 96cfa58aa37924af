/*
 * Lists the user's house registrations and keeps them current. loadHouses sends GetMyHousesMsg to
 * GetMyHousesCallback and, on every call, also sends GetAccessRightMsg, so the stored access
 * rights track any change in houses. The first display, pull-to-refresh, both retry hooks and a
 * successful return from HouseAddActivity all go through loadHouses; they differ only in whether
 * the loading overlay is shown. Deletion goes through deleteHouse, whose callback receives the row
 * position to remove.
 */
package com.mirotro.app_android.house;

import android.content.Intent;
import android.widget.ListView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.adapter.HouseAuditAdapter;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.AccessRightBean2;
import com.mirotro.app_android.gen.AccessDeviceBeanDao;
import com.mirotro.app_android.gen.AccessRightBeanDao;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.messages.DeleteMyHouseMsg;
import com.mirotro.appweb.messages.GetAccessRightMsg;
import com.mirotro.appweb.messages.GetMyHousesMsg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的房屋: the user's houses with their audit state. Tap: an owner opens the house's accounts;
 * long press: delete. "添加" applies for another house. Every load also refreshes the stored
 * door access rights, which follow the audited houses.
 */
public class HouseMyActivity extends BaseHeadActivity implements OnRefreshListener {

    SmartRefreshLayout refreshLayout;
    ListView listView;
    HouseAuditAdapter adapter;
    List<HouseUser> houseList = new ArrayList<>();

    /**
     * Taken once from the application's DaoSession and kept package-visible, so code in this
     * package that holds the activity can reach the stored rights and devices.
     */
    AccessRightBeanDao accessRightDao;
    AccessDeviceBeanDao accessDeviceDao;
    List<AccessRightBean2> accessRightList = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_house_my;
    }

    @Override
    protected void setContentView() {
        accessRightDao = BaseApplication.getInstance().getDaoSession().getAccessRightBeanDao();
        accessDeviceDao = BaseApplication.getInstance().getDaoSession().getAccessDeviceBeanDao();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.house_my_smartrefreshlayout);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.house_my_listview);
        listView.setOnItemClickListener(new HouseMyItemClickListener(this));
        listView.setOnItemLongClickListener(new HouseMyItemLongClickListener(this));
        // The first load shows the overlay, since the list is still empty.
        loadHouses(true);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("我的房屋");
        titleBarView.setRightTextOnClickListener("添加", new HouseAddClickListener(this));
    }

    /**
     * Pull-to-refresh passes false, so no loading overlay is shown.
     */
    private void loadHouses(boolean isLoading) {
        // Passing a null LoadingView to the callback means no overlay for this request.
        LoadingView loading = isLoading ? loadingView : null;
        GetMyHousesMsg msg = new GetMyHousesMsg();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new GetMyHousesCallback(this, loading));
        loadAccessRights();
    }

    private void loadAccessRights() {
        GetAccessRightMsg msg = new GetAccessRightMsg();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.forceRefresh = true;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new AccessRightCallback(this));
    }

    /**
     * Called after the confirm dialog; DeleteHouseCallback removes the row at position.
     */
    final void deleteHouse(List<HouseUser> houses, int position) {
        DeleteMyHouseMsg msg = new DeleteMyHouseMsg();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        // Only userId and houseId are sent. position goes to the callback so that the same row can
        // be removed once the server replies.
        msg.houseId = houses.get(position).houseId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new DeleteHouseCallback(this, loadingView, position));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Without the overlay, the pull-to-refresh header is the only progress shown.
        loadHouses(false);
    }

    @Override
    public void retryNetWork() {
        super.retryNetWork();
        // Both retry hooks reload with the overlay after the base class has done its part.
        loadHouses(true);
    }

    @Override
    public void retryNoData() {
        super.retryNoData();
        loadHouses(true);
    }

    /**
     * HouseAddActivity returns result code 1 with result=true after a successful application.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 1 has to match the code used to start HouseAddActivity. Leaving that screen
        // without result=true reloads nothing.
        if (requestCode == 1 && resultCode == 1 && data != null && data.getBooleanExtra("result", false)) {
            loadHouses(true);
        }
    }
}
