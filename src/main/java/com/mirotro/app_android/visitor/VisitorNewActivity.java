/*
 * List screen of the user's visitor shares. It loads them from the server on open, on
 * pull-to-refresh, on either retry hook and when a successful AddDoorEvent arrives. Each load
 * sends a GetVisitorShareMsg for the stored user id and hands the reply to
 * VisitorNewShareCallback. Pull-to-refresh passes no loading view, while every other path does.
 * The activity registers with EventBus when content is set up and unregisters in onDestroy.
 */
package com.mirotro.app_android.visitor;

import android.content.Intent;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.event.AddDoorEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.visitor.adapter.VisitorShareAdapter;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.VisitorShare;
import com.mirotro.appweb.messages.GetVisitorShareMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 访客通行页面
 */
public class VisitorNewActivity extends BaseHeadActivity implements OnRefreshListener, NoDataRetryListener, NetworkRetryListener {
    // 下拉刷新控件
    SmartRefreshLayout refreshLayout;

    ListView listView;

    VisitorShareAdapter adapter;

    /**
     * Created empty here; nothing in this class adds to it.
     */
    List<VisitorShare> shares = new ArrayList<>();


    @Override
    public int getLayoutResource() {
        return R.layout.activity_visitor_new;
    }

    @Override
    protected void setContentView() {
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
        initView();
        loadShares(true);
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.visitor_smartfreshlayout);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.visitor_listview);
    }

    /**
     * 加载访客通行数据
     *
     * @param showLoading 是否显示dialog
     */
    private void loadShares(boolean showLoading) {
        // When showLoading is false, null goes to the callback as the loading view, and the
        // "加载中..." label is left untouched.
        LoadingView loading = null;
        if (showLoading) {
            loadingView.getTextView().setText("加载中...");
            loading = loadingView;
        }
        GetVisitorShareMsg getVisitorShareMsg = new GetVisitorShareMsg();
        getVisitorShareMsg.userId = SpUtil.get(this, "userId", "").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(getVisitorShareMsg), new VisitorNewShareCallback(this, loading));
    }


    /**
     * 下拉刷新
     *
     * @param refreshLayout 刷新控件
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadShares(false);
    }

    @Override
    public void retryNetWork() {
        loadShares(true);
    }

    @Override
    public void retryNoData() {
        loadShares(true);
    }

    /**
     * 加载标题栏
     */
    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("访客通行");
        // A successful add in AddOpenActivity posts AddDoorEvent(true), which onAddDoorEvent below
        // turns into a reload.
        titleBarView.setRightTextOnClickListener("添加", new AddDoorClickListener(this));
    }

    // 添加门禁后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDoorEvent(AddDoorEvent addDoorEvent) {
        // ThreadMode.MAIN delivers on the UI thread, so the reload may touch views; an event with
        // isSuccess false leaves the list as it is.
        if (addDoorEvent.isSuccess()) {
            loadShares(true);
        }
    }

    /**
     * 页面返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果
     * @param data        其它数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1 && data != null) {
            data.getBooleanExtra("refresh", false);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in setContentView; without it EventBus would
        // keep a reference to the destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//取消订阅
        }
    }
}
