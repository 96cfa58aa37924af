/*
 * Lists one user's additions or subtractions, chosen by the "type" argument, with pull-to-refresh
 * and load-more. init registers with EventBus, reads type, builds the views and loads the first
 * page with the loading overlay. Paging uses cursorTime: 0 asks for the newest entries, while
 * load-more sets it to the time of the last row shown, sent as addTime for type 0 and as subTime
 * for type 1. PayListCallback fills payList and calls refreshAdapter, and a PaySuccessEvent of
 * orderTypeOne reloads from the newest entry.
 */
package com.mirotro.app_android.person.mine;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.bean.PayBean;
import com.mirotro.app_android.event.PaySuccessEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.pay.PayOrderTypes;
import com.mirotro.app_android.person.mine.adapter.PayListAdapter;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.messages.YJFGetAddMsg;
import com.mirotro.appweb.messages.YJFGetSubMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayListFragment extends BaseFragment implements NoDataRetryListener, NetworkRetryListener,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * Left package-private so PayListCallback can end refreshes and turn off load-more.
     */
    SmartRefreshLayout refreshLayout;                       //刷新

    private ListView listView;
    private LoadingView loadingView;
    NetErrorView netErrorView;
    NoDataView noDataView;

    /**
     * The list handed to the adapter and filled by PayListCallback; it starts empty.
     */
    List<PayBean> payList = new ArrayList<>();

    private PayListAdapter adapter;

    /**
     * 0 requests additions, 1 requests subtractions; it is -1 when the argument is missing, which
     * matches neither branch of loadPayList.
     */
    int type;
    /**
     * 0 asks for the newest entries; otherwise it holds the time of the last row shown.
     * PayListCallback also reads it to tell a first page from a later one.
     */
    long cursorTime;

    @Override
    public int getLayoutId() {
        return R.layout.pay_fragment;
    }

    @Override
    public void init() {

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy undoes it the same way.
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        type = getArguments().getInt("type", -1);

        initViews();

        loadPayList(true);

    }

    private void initViews() {

        loadingView = new LoadingView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.pay_fragment_layout))
                .setText("加载中...").create();

        netErrorView = new NetErrorView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.pay_fragment_layout))
                .setRetryNetWorkImpl(this).create();

        noDataView = new NoDataView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.pay_fragment_layout))
                .setRetryNoDataImpl(this).create();
        noDataView.getLayout().setBackgroundColor(getResources().getColor(R.color.gray_bg));

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.pay_fragment_smartrefreshlayout);
        listView = (ListView) rootView.findViewById(R.id.pay_fragment_listview);

        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
    }

    private void loadPayList(boolean isLoading) {
        // For refresh and load-more gestures null is passed in place of the loading overlay, since
        // the refresh layout already shows progress.
        LoadingView loadingViewTmp = isLoading ? loadingView : null;
        rx.Observable mObservable = null;

        if(type == 0) {

            YJFGetAddMsg getAddMsg = new YJFGetAddMsg();
            getAddMsg.userId = SpUtil.get(getActivity(), "userId", "").toString();
            getAddMsg.addTime = cursorTime;

            mObservable = HttpHelper.getInstance().request(getAddMsg);

        } else if(type == 1) {
            YJFGetSubMsg getSubMsg = new YJFGetSubMsg();
            getSubMsg.userId = SpUtil.get(getActivity(), "userId", "").toString();
            getSubMsg.subTime = cursorTime;

            mObservable = HttpHelper.getInstance().request(getSubMsg);
        }

        // The callback reads this fragment's cursorTime when the reply arrives, not when the
        // request was sent, so a cursor change in between changes how the reply is merged.
        HttpHelper.subscribe(mObservable, new PayListCallback(this, loadingViewTmp));
    }

    //刷新适配器
    final void refreshAdapter(){

        // The first call creates the adapter over payList and attaches it to the list view; every
        // later call only notifies it.
        if (adapter != null) {

            adapter.notifyDataSetChanged();

        } else {

            adapter = new PayListAdapter(getActivity(), payList);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // With no rows there is no last time to page from, so no request is sent and the load-more
        // indicator is stopped here.
        if (payList.isEmpty()) {
            refreshLayout.finishLoadmore();
            return;
        }
        PayBean payBean = payList.get(payList.size() - 1);
        // For type 1 this reads the subTime that PayListCallback copied into addTime; if the last
        // row's time is 1500, the next request is sent with 1500.
        cursorTime = payBean.getAddTime();
        loadPayList(false);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        cursorTime = 0;// 从最新的数据往前加载
        loadPayList(false);
    }

    @Override
    public void retryNetWork() {
        cursorTime = 0;// 从最新的数据往前加载
        loadPayList(true);
    }

    @Override
    public void retryNoData() {
        // Retrying from the no-data view starts again from the newest entries and shows the
        // loading overlay.
        cursorTime = 0;
        loadPayList(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; only payments of PayOrderTypes.orderTypeOne reload the list,
     * starting from the newest entries with the overlay. The local type shadows the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {

        Log.i("aaa", "Event: 预缴费1");
        int type = event.getType();
        if (type == PayOrderTypes.orderTypeOne) {

            cursorTime = 0;
            loadPayList(true);
        }
    }

}
