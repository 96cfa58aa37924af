/*
 * Shows a user's points history in a pull-to-refresh list, either points added (type 0) or points
 * deducted (type 1). init reads the type from the arguments, builds the loading, error and empty
 * views in one frame layout, then requests the first page with the loading view shown. Each
 * request sends the stored userId and a cursor time. Refresh and both retry paths reset the cursor
 * to 0, while load-more moves it to the last record's addTime. Replies go to
 * IntegralDetailCallback, and refreshAdapter binds integralDetails to the list view.
 */
package com.mirotro.app_android.person.mine;

import android.view.ViewGroup;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.bean.IntegralDetailBean;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.person.mine.adapter.IntegralDetailAdapter;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.messages.GetPointAddMsg;
import com.mirotro.appweb.messages.GetPointSubMsg;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailFragment extends BaseFragment implements NoDataRetryListener, NetworkRetryListener,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * 0 requests point-add records and 1 requests point-deduction records. It is read from the
     * "type" argument in init and defaults to 0.
     */
    int type;

    private LoadingView loadingView;
    NoDataView noDataView;
    NetErrorView netErrorView;
    SmartRefreshLayout refreshLayout;

    private ListView listView;
    private IntegralDetailAdapter adapter;

    /**
     * Cursor sent with each request. It is 0 for the first load, a refresh or a retry, and the
     * addTime of the last shown record when loading more.
     */
    long cursorTime;
    /**
     * Handed by reference to the adapter in refreshAdapter, so changes made to this same list
     * appear after notifyDataSetChanged.
     */
    List<IntegralDetailBean> integralDetails = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.integral_detail_fragment;
    }

    @Override
    public void init() {
        //获取fragment类型
        type = getArguments().getInt("type", 0);

        //初始化布局
        initViews();

        //加载数据
        loadData(true);
    }

    /**
     * All three status views are attached to the same frame layout. The error and empty views call
     * back into this fragment's retryNetWork and retryNoData.
     */
    private void initViews() {
        loadingView = new LoadingView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.integral_detail_framelayout))
                .setText("加载中...")
                .create();

        netErrorView = new NetErrorView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.integral_detail_framelayout))
                .setRetryNetWorkImpl(this)
                .create();

        noDataView = new NoDataView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.integral_detail_framelayout))
                .setRetryNoDataImpl(this)
                .create();
        noDataView.getLayout().setBackgroundColor(getResources().getColor(R.color.gray_bg));

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.integral_detail_smartrefreshlayout);
        listView = (ListView) rootView.findViewById(R.id.integral_detail_listview);

        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
    }

    /**
     * withLoading decides whether the LoadingView goes to the callback. The first load and both
     * retries pass true, while refresh and load-more pass false, so a null view is handed over.
     */
    private void loadData(boolean withLoading) {
        rx.Observable mObservable = null;
        if (type == 0) {
            //获取积分添加记录
            GetPointAddMsg mGetPointAddMsg = new GetPointAddMsg();
            mGetPointAddMsg.userId = SpUtil.get(getActivity(), "userId", "").toString();
            // For point-add records the cursor goes into addTime, and for deductions below it goes
            // into subTime.
            mGetPointAddMsg.addTime = cursorTime;
            mObservable = HttpHelper.getInstance().request(mGetPointAddMsg);
        } else if (type == 1) {
            //获取积分删减记录
            GetPointSubMsg mGetPointSubMsg = new GetPointSubMsg();
            mGetPointSubMsg.userId = SpUtil.get(getActivity(), "userId", "").toString();
            mGetPointSubMsg.subTime = cursorTime;
            mObservable = HttpHelper.getInstance().request(mGetPointSubMsg);
        }
        LoadingView mProgressBar = null;
        if (withLoading) mProgressBar = loadingView;
        HttpHelper.subscribe(mObservable, new IntegralDetailCallback(this, mProgressBar));
    }

    /**
     * The first call creates the adapter over integralDetails and attaches it, and later calls
     * only notify it. This works only while integralDetails stays the same list instance.
     */
    final void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new IntegralDetailAdapter(getActivity(), integralDetails);
            listView.setAdapter(adapter);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The next page starts from the addTime of the last loaded record; with none loaded it
        // just finishes.
        if (integralDetails.isEmpty()) {
            refreshLayout.finishLoadmore();
            return;
        }
        // For example, with 20 records loaded, the cursor becomes the addTime of the record at
        // index 19 for the next request.
        cursorTime = integralDetails.get(integralDetails.size() - 1).addTime;
        loadData(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // A cursor of 0 asks for the first page again, without the loading view.
        cursorTime = 0;
        loadData(false);
    }

    @Override
    public void retryNetWork() {
        // Same reset as a refresh, but with the loading view shown because the list may be covered
        // by the error view.
        cursorTime = 0;
        loadData(true);
    }

    @Override
    public void retryNoData() {
        cursorTime = 0;
        loadData(true);
    }
}
