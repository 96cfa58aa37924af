/*
 * Shows the signed-in user's visitor shares in a pull-to-refresh ListView, with loading,
 * network-error and no-data overlays. init registers with the default EventBus, builds the views,
 * then loads with the loading overlay. Each load sends a GetVisitorShareMsg for the stored userId
 * and hands the response to a VisitorShareCallback that receives this fragment. Pull-to-refresh,
 * the retry buttons on both overlays, and a successful AddDoorEvent all trigger a reload.
 * onDestroy undoes the bus registration.
 */
package com.mirotro.app_android.visitor;

import android.view.ViewGroup;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.event.AddDoorEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.visitor.adapter.VisitorShareAdapter;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.data.VisitorShare;
import com.mirotro.appweb.messages.GetVisitorShareMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitorFragment extends BaseFragment implements OnRefreshListener,
NoDataRetryListener, NetworkRetryListener{
    SmartRefreshLayout refreshLayout;
    ListView listView;
    /**
     * Created once and never reassigned. These fields are package-private, so other classes in
     * this package can read them, including the callback that is handed this fragment.
     */
    List<VisitorShare> visitorShares = new ArrayList<>();
    VisitorShareAdapter adapter;
    NoDataView noDataView;
    NetErrorView netErrorView;
    private LoadingView loadingView;
    @Override
    public int getLayoutId() {
        return R.layout.visitor_fragment;
    }

    @Override
    public void init() {
        // EventBus throws if the same subscriber registers twice, so a repeated init must skip
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadData(true);
    }

    private void initViews() {
        // All three overlays attach to the same container, visitor_fragment_layout.
        loadingView=new LoadingView.Builder(getActivity(),(ViewGroup)rootView.findViewById(R.id.visitor_fragment_layout))
                .setText("加载中...")
                .create();
        netErrorView=new NetErrorView.Builder(getActivity(),(ViewGroup)rootView.findViewById(R.id.visitor_fragment_layout))
                .setRetryNetWorkImpl(this)
                .create();
        noDataView = new NoDataView.Builder(getActivity(), (ViewGroup)rootView.findViewById(R.id.visitor_fragment_layout))
                .setRetryNoDataImpl(this)
                .create();
        noDataView.getLayout().setBackgroundColor(getResources().getColor(R.color.gray_bg));
        refreshLayout = rootView.findViewById(R.id.visitor_fragment_smartfreshlayout);
        refreshLayout.setOnRefreshListener(this);
        listView = rootView.findViewById(R.id.visitor_fragment_listview);
    }

    /**
     * A true isLoading passes the loading overlay to the subscriber. A false one passes null, so a
     * pull-to-refresh shows only the refresh header.
     */
    private void loadData(boolean isLoading) {
        LoadingView loadingView1=null;
        if (isLoading) {
            // Resets the overlay text before it is reused for this load.
            loadingView.getTextView().setText("加载中...");
            loadingView1=loadingView;
        }
        GetVisitorShareMsg msg = new GetVisitorShareMsg();
        // Falls back to an empty string when SpUtil has no stored userId.
        msg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new VisitorShareCallback(this,loadingView1));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(false);
    }

    @Override
    public void retryNetWork() {
        loadData(true);
    }

    @Override
    public void retryNoData() {
        loadData(true);
    }


    /**
     * MAIN delivery lets the reload touch views. An event whose isSuccess is false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDoorEvent(AddDoorEvent addDoorEvent) {
        if (addDoorEvent.isSuccess()) {
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping a reference to the destroyed fragment and from
        // delivering events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
