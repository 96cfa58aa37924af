/*
 * Lists the user's outpass records with pull-to-refresh and load-more paging keyed on creation
 * time. Every load goes through loadStrips, which sends lastCreateTime with the user id; a value
 * of 0 restarts from the first page, while load-more sends the createTime of the last record in
 * stripList. The response callback gets this activity and, for first loads, the loading view.
 * Retry, refresh and a flagged result from the add screen all reset the cursor to 0.
 */
package com.mirotro.app_android.service;

import android.content.Intent;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.service.adapter.ReleaseAdapter;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Outpass;
import com.mirotro.appweb.messages.GetOutpassMsg;

import java.util.ArrayList;
import java.util.List;

public class ReleaseStripActivity extends BaseHeadActivity implements OnRefreshListener,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, NoDataRetryListener, NetworkRetryListener{
    SmartRefreshLayout refreshLayout;
    private ListView listView;
    List<Outpass> stripList = new ArrayList<>();
    ReleaseAdapter stripAdapter;
    /**
     * Paging cursor; 0 means start from the first page.
     */
    long lastCreateTime = 0L;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_release_strip;
    }

    @Override
    protected void setContentView() {
        initView();
        loadStrips(true);
    }

    private void initView() {
        refreshLayout = findViewById(R.id.release_smartrefreshlayout);
        listView = findViewById(R.id.release_listview);
        // The casts pick the interface each setter expects, since this class implements both
        // refresh listeners.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
        listView.setOnItemClickListener(new ReleaseStripItemClickListener(this));
        listView.setOnItemLongClickListener(new ReleaseStripItemLongClickListener(this));
    }

    // a createTime of 0 requests the first page; the loading view is only shown when asked for
    private void loadStrips(boolean isLoading) {
        LoadingView loadingView2 = null;
        // Gesture-triggered loads pass false, so the callback receives null instead of the loading
        // view.
        if (isLoading) {
            loadingView.getTextView().setText("加载中...");
            loadingView2 = loadingView;
        }
        GetOutpassMsg msg = new GetOutpassMsg();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.createTime = lastCreateTime;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new ReleaseStripListCallback(this, loadingView2));
    }

    final void refreshAdapter() {
        if (stripAdapter != null) {
            // Once the adapter exists it is only notified; it was built from stripList on first
            // use.
            stripAdapter.notifyDataSetChanged();
        } else {
            stripAdapter = new ReleaseAdapter(ReleaseStripActivity.this, stripList);
            listView.setAdapter(stripAdapter);
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("物品放行");
        titleBarView.setRightTextOnClickListener("添加", new ReleaseStripAddClickListener(this));
    }

    @Override
    public void retryNetWork() {
        super.retryNetWork();
        lastCreateTime = 0L;
        loadStrips(true);
    }

    @Override
    public void retryNoData() {
        super.retryNoData();
        lastCreateTime = 0L;
        loadStrips(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With nothing loaded there is no last record to page from, so the load-more spinner is
        // stopped at once.
        if (stripList.isEmpty()) {
            refreshLayout.finishLoadmore();
            return;
        }
        // Example: if the last shown record has createTime 1500, the next request is sent with
        // createTime 1500.
        lastCreateTime = stripList.get(stripList.size() - 1).createTime;
        loadStrips(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        lastCreateTime = 0L;
        loadStrips(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs request code 1 and result code 1 together; only a true "refresh" extra then
        // triggers a reload, shown with the loading view.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                boolean isRefresh = data.getBooleanExtra("refresh", false);
                if (isRefresh) {
                    lastCreateTime = 0L;
                    loadStrips(true);
                }
            }
        }
    }
}
