/*
 * Shows the paged list of fees still owed and sets each fee's read flag from PayBean2 rows stored
 * locally through greenDAO; tapping a fee opens its detail dialog. loadOverdueFees sends lastTime
 * as createTime, and OverdueFeesCallback writes the result into this fragment's package-private
 * fields before calling refreshAdapter. Refresh, the retry views and a matching PaySuccessEvent
 * reset lastTime to 0, so the next response replaces overdueFees; load-more moves it to the last
 * fee's createTime, so the response is appended. OverdueFeeDetailCallback also uses daoSession,
 * payBeanDao, lastTime and loadOverdueFees.
 */
package com.mirotro.app_android.propertypay;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.event.PaySuccessEvent;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.PayBean2;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.gen.PayBeanDao;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.pay.PayOrderTypes;
import com.mirotro.app_android.propertypay.adapter.OverdueFeeAdapter;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.data.WGFOverdueFee;
import com.mirotro.appweb.messages.WGFGetOverdueFeeDetailMsg;
import com.mirotro.appweb.messages.WGFGetOverdueFeesMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverdueFeeFragment extends BaseFragment implements com.scwang.smartrefresh.layout.listener.OnRefreshListener,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, NetworkRetryListener, NoDataRetryListener {

    private LoadingView loadingView; // 内容加载界面
    NetErrorView netErrorView; // 网络错误界面
    NoDataView noDataView; // 无数据界面

    SmartRefreshLayout refreshLayout; // 刷新布局
    /**
     * OverdueFeeClickListener looks up the tapped fee by position in this list, the same list the
     * adapter is built on.
     */
    List<WGFOverdueFee> overdueFees = new ArrayList<WGFOverdueFee>(); // 待缴费列表
    private ListView listView; // listview
    private OverdueFeeAdapter adapter;

    /**
     * Both DAO handles are fetched again on each refreshAdapter call and by
     * OverdueFeeDetailCallback, so they are set only after the first of those runs.
     */
    DaoSession daoSession;
    PayBeanDao payBeanDao;

    /**
     * Paging cursor sent as createTime. A value of 0 requests the first page and makes the
     * callback clear overdueFees first.
     */
    long lastTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.property_own_fragment;
    }

    @Override
    public void init() {
        // The check avoids registering this subscriber twice if init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views come first, because the load's callback uses refreshLayout, the state views and
        // listView.
        initViews();
        this.loadOverdueFees(true);
    }

    private void initViews() {
        loadingView = new LoadingView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.property_own_framelayout))
            .setText("加载中...").create();
        netErrorView = new NetErrorView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.property_own_framelayout))
            .setRetryNetWorkImpl(this).create();
        noDataView = new NoDataView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.property_own_framelayout))
            .setRetryNoDataImpl(this).create();
        noDataView.getLayout().setBackgroundColor(getResources().getColor(R.color.gray_bg));
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.property_own_smartrefreshlayout);
        listView = (ListView) rootView.findViewById(R.id.property_own_listView);
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        // listView监听
        listView.setOnItemClickListener(new OverdueFeeClickListener(this));
    }

    /**
     * 获取待缴费明细
     */
    void loadFeeDetail(WGFOverdueFee wgfOverdueFee) {
        WGFGetOverdueFeeDetailMsg msg = new WGFGetOverdueFeeDetailMsg();
        msg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        // The detail callback receives the whole fee, not just its id, because it later reads
        // peroidName, overdueId and confirmed.
        msg.overdueId = wgfOverdueFee.overdueId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg),
            new OverdueFeeDetailCallback(this, this.loadingView, wgfOverdueFee));
    }

    /**
     * 获取待交费列表
     */
    void loadOverdueFees(boolean loadingVisible) {

        // Only the first load, the retries and a payment event pass true. Refresh, load-more and
        // the detail callback pass false and so hand null to the callback.
        LoadingView lv = null;
        if (loadingVisible) {
            lv = this.loadingView;
        }

        WGFGetOverdueFeesMsg msg = new WGFGetOverdueFeesMsg();
        msg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        msg.createTime = lastTime;

        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new OverdueFeesCallback(this, lv));

    }

    /**
     * 刷新Adapter
     */
    final void refreshAdapter() {

        // On every call, the read flags are recomputed from the local PayBean2 rows stored for the
        // current userId, before the adapter is notified.
        daoSession = BaseApplication.getInstance().getDaoSession();
        payBeanDao = daoSession.getPayBeanDao();
        List<PayBean2> payBeanList = payBeanDao.queryBuilder()
            .where(PayBeanDao.Properties.userId.eq(SpUtil.get(getActivity(), "userId", ""))).list();
        // 已读列表
        if (payBeanList != null && payBeanList.size() > 0) {
            // Each fee is compared with every stored row by overdueId. For example, with fees A, B
            // and C and stored rows for B and D, only B gets read = true, while A and C keep
            // whatever read value they already had.
            for (int i = 0; i < overdueFees.size(); i++) {
                for (int j = 0; j < payBeanList.size(); j++) {
                    if (overdueFees.get(i).overdueId.equals(payBeanList.get(j).getOverdueId())) {
                        overdueFees.get(i).read = true;
                    }
                }
            }
        } else {// 未读列表
            // With no stored rows for this user, every fee is reset to unread.
            for (WGFOverdueFee fee : overdueFees) {
                fee.read = false;
            }
        }

        // The adapter is created once, with overdueFees, and afterwards it is only notified.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new OverdueFeeAdapter(getActivity(), overdueFees);
            listView.setAdapter(adapter);
        }

    }

    /**
     * SmartRfreshLayout 上拉加载的监听
     */
    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The next page continues after the createTime of the last loaded fee; with none loaded it
        // just finishes.
        if (overdueFees.isEmpty()) {
            refreshLayout.finishLoadmore();
            return;
        }
        // For example, if the last of 10 loaded fees has createTime 2000, lastTime becomes 2000
        // and the callback appends the next page.
        this.lastTime = overdueFees.get(overdueFees.size() - 1).createTime;
        loadOverdueFees(false);
    }

    /**
     * SmartRefreshLayout 刷新
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.lastTime = 0;
        loadOverdueFees(false);
    }

    /**
     * 网络重新加载
     */
    @Override
    public void retryNetWork() {
        this.lastTime = 0;
        loadOverdueFees(true);
    }

    /**
     * 无数据重新加载
     */
    @Override
    public void retryNoData() {
        this.lastTime = 0;
        loadOverdueFees(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        Log.i("aaa", "Event: 物业费");
        int type = event.getType();
        // Only PayOrderTypes.orderTypeZero payments reload this list, from the first page and with
        // the loading view.
        if (type == PayOrderTypes.orderTypeZero) {
            this.lastTime = 0;
            loadOverdueFees(true);
        }
    }
}
