/*
 * Lets the user pick a building in a community: on start it requests the community's units for the
 * stored userId and the "commId" extra, with HouseSelectUnitCallback handling the reply. listView,
 * adapter, houses and filteredHouses are package-visible so the helper classes built in initView
 * can reach them, and refreshAdapter binds or refreshes the adapter over filteredHouses. When a
 * screen started with request code 1 returns result code 1, the chosen HouseSelectBean is passed
 * back to this screen's caller with the same code and the activity closes.
 */
package com.mirotro.app_android.house;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.adapter.HouseSelectAdapter;
import com.mirotro.app_android.bean.HouseSelectBean;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.messages.GetCommunityUnitsMsg;

import java.util.ArrayList;
import java.util.List;

/**
 *选择楼栋
 */
public class HouseSelectActivity extends BaseHeadActivity implements View.OnClickListener {

    private EditText searchEdit;
   ListView listView;
    HouseSelectAdapter adapter;
    //网络加载视图
    private LoadingView loadingView;
    //网络异常视图
    NetErrorView netErrorView;
    //无数据视图
    NoDataView noDataView;
    List<HouseSelectBean> houses = new ArrayList<>();
    /**
     * The adapter is built over this list instance, so it must be changed in place rather than
     * reassigned.
     */
    List<HouseSelectBean> filteredHouses = new ArrayList<>();
    @Override
    public int getLayoutResource() {
        return R.layout.activity_house_select;
    }

    @Override
    protected void setContentView() {
        // initView must run first because loadHouses passes loadingView, which initView creates.
        initView();
        loadHouses(true);
    }

    private void initView() {
        ViewGroup layout = (ViewGroup) findViewById(R.id.house_select_layout);
        loadingView = new LoadingView.Builder(this, layout).setText("加载中...").create();
        netErrorView = new NetErrorView.Builder(this, layout).setRetryNetWorkImpl(this).create();
        noDataView = new NoDataView.Builder(this, layout).setRetryNoDataImpl(this).create();

        searchEdit = (EditText) findViewById(R.id.house_select_search);
        listView = (ListView)findViewById(R.id.house_select_listview);
        searchEdit.setHint("请输入楼栋名称");

        searchEdit.addTextChangedListener(new HouseSelectSearchWatcher(this));
        listView.setOnItemClickListener(new HouseSelectItemClickListener(this));
    }

    private void loadHouses(boolean isLoading){
        LoadingView loading = null;
        // A null loading view suppresses the overlay; every call in this class passes true.
        if (isLoading) {
            loading = loadingView;
        }
        GetCommunityUnitsMsg msg = new GetCommunityUnitsMsg();
        msg.userId = SpUtil.get(HouseSelectActivity.this, "userId", "").toString();
        msg.commId = getIntent().getStringExtra("commId");
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg),
                new HouseSelectUnitCallback(this,loading));
    }

    /**
     * Binds the adapter on the first call and only notifies afterwards, so the ListView keeps one
     * adapter tied to filteredHouses.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new HouseSelectAdapter(this, filteredHouses, 0);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("楼栋选择");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and non-null data relays a choice; any other
        // result leaves this screen open.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                HouseSelectBean house = (HouseSelectBean) data.getSerializableExtra("HouseSelectBean");
                Intent intent = new Intent();
                intent.putExtra("HouseSelectBean", house);
                // Result code 1 with the "HouseSelectBean" extra is the same pair this screen
                // accepts, so the choice passes up the chain unchanged.
                setResult(1, intent);
                finish();
            }
        }
    }

    @Override
    public void retryNetWork() {
        super.retryNetWork();
        // Retrying from the error view reloads with the overlay, as does retryNoData below.
        loadHouses(true);
    }

    @Override
    public void retryNoData() {
        super.retryNoData();
        loadHouses(true);
    }
}
