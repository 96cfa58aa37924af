/*
 * Lists the user's delivery addresses in a pull-to-refresh ListView. loadAddresses sends
 * GetDeliveryAddressesMsg for the stored userId, and AddressListCallback receives the reply
 * together with this activity. refreshAdapter builds the adapter once from addressList and
 * afterwards only notifies it of changes. The list reloads on the first display, on pull-down
 * refresh, on either retry hook, and when a child screen returns with refresh set.
 */
package com.mirotro.app_android.person;

import android.content.Intent;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.adapter.AddressAdapter;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.DeliveryAddress;
import com.mirotro.appweb.messages.GetDeliveryAddressesMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 */
public class AddressActivity extends BaseHeadActivity implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    SmartRefreshLayout refreshLayout; // 刷新

    /**
     * 列表数据
     */
    private ListView listView = null;
    private AddressAdapter adapter = null;
    /**
     * The adapter is created over this list object, so it shows whatever is in this list when
     * notified.
     */
    List<DeliveryAddress> addressList = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_address;
    }

    @Override
    protected void setContentView() {
        initView();

        //加载地址列表
        loadAddresses(true);
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.address_smartrefreshlayout);
        listView = (ListView)findViewById(R.id.address_listview);

        // 刷新
        refreshLayout.setOnRefreshListener(this);
        // Loading more is switched off. Each refresh reloads through loadAddresses.
        refreshLayout.setEnableLoadmore(false);

        listView.setOnItemClickListener(new AddressItemClickListener(this));
    }

    /**
     * When isLoading is true, the shared loading view gets the text 加载中 and is passed to the
     * callback. When it is false (pull-to-refresh), null is passed, so no loading view is given.
     */
    private void loadAddresses(boolean isLoading) {
        LoadingView loadingView1 = null;
        if (isLoading) {
            loadingView.getTextView().setText("加载中...");
            loadingView1 = loadingView;
        }

        GetDeliveryAddressesMsg getDeliveryAddressesMsg = new GetDeliveryAddressesMsg();
        // If no userId is stored, the default "" is sent.
        getDeliveryAddressesMsg.userId = SpUtil.get(this, "userId", "").toString();

        HttpHelper.subscribe(HttpHelper.getInstance().request(getDeliveryAddressesMsg), new AddressListCallback(this, loadingView1));
    }

    /**
     * The first call creates the adapter and attaches it to the ListView. Later calls only call
     * notifyDataSetChanged, so the same adapter keeps showing addressList.
     */
    final void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new AddressAdapter(this, addressList);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("我的地址");
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        loadAddresses(false);
    }

    @Override
    public void retryNetWork() {
        super.retryNetWork();
        loadAddresses(true);
    }

    @Override
    public void retryNoData() {
        // Unlike retryNetWork, this retry does not call the base class first.
        loadAddresses(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list is reloaded only for request code 1 with result code 1 and a non-null Intent
        // whose "refresh" extra is true. Any other combination leaves the list unchanged.
        if (requestCode == 1) {
            if (resultCode == 1) {
                if (data != null) {
                    boolean refresh = data.getBooleanExtra("refresh", false);
                    if (refresh) loadAddresses(true);
                }
            }
        }
    }
}
