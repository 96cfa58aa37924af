/*
 * Shows the paged list of past property-fee payments in a pull-to-refresh list and opens a detail
 * dialog for a tapped row. Every load goes through loadChargeFees, with lastTime as the paging
 * cursor. ChargeFeesCallback then writes straight into this fragment's package-private fields
 * (chargeFees, refreshLayout, netErrorView, noDataView) and calls refreshAdapter. Refresh, both
 * retry views and a matching PaySuccessEvent reset lastTime to 0, so the next response replaces
 * the list; load-more sets it to the last record's chargeTime, so the response is appended.
 * onDestroyView undoes the EventBus registration made in init.
 */
package com.mirotro.app_android.propertypay;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.event.PaySuccessEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.pay.PayOrderTypes;
import com.mirotro.app_android.propertypay.adapter.ChargeFeeAdapter;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.data.WGFChargeFee;
import com.mirotro.appweb.messages.WGFGetChargeFeeDetailMsg;
import com.mirotro.appweb.messages.WGFGetChargeFeeMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeFeeFragment extends BaseFragment implements com.scwang.smartrefresh.layout.listener.OnRefreshListener,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, NetworkRetryListener, NoDataRetryListener {

    private LoadingView loadingView; // 内容加载界面
    NetErrorView netErrorView; // 网络错误界面
    NoDataView noDataView; // 无数据界面

    SmartRefreshLayout refreshLayout; // 刷新布局
    /**
     * Shared with ChargeFeesCallback and ChargeFeeClickListener. The shown code only clears and
     * refills this list in place and never reassigns it, so the adapter built on it stays bound to
     * the same object.
     */
    List<WGFChargeFee> chargeFees = new ArrayList<WGFChargeFee>(); // 缴费记录
    private ListView listView; // listview
    private ChargeFeeAdapter adapter;

    /**
     * Paging cursor sent as chargeTime. A value of 0 asks for the first page and tells the
     * callback to replace the list; any other value means append.
     */
    long lastTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.property_pay_fragment;
    }

    @Override
    public void init() {
        // The check keeps a repeated init from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views must exist before the first load, because the callback touches refreshLayout, the
        // state views and the adapter's list view.
        initViews();
        this.loadChargeFees(true);
    }

    private void initViews() {
        // All three state views are built over the same frame layout, and the error and no-data
        // views each take this fragment as their retry handler.
        loadingView = new LoadingView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.property_pay_framelayout))
            .setText("加载中...").create();
        netErrorView = new NetErrorView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.property_pay_framelayout))
            .setRetryNetWorkImpl(this).create();
        noDataView = new NoDataView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.property_pay_framelayout))
            .setRetryNoDataImpl(this).create();
        noDataView.getLayout().setBackgroundColor(getResources().getColor(R.color.gray_bg));
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.property_pay_smartrefreshlayout);
        listView = (ListView) rootView.findViewById(R.id.property_pay_listView);
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        // listView监听
        listView.setOnItemClickListener(new ChargeFeeClickListener(this));
    }

    /**
     * 获取缴费记录明细
     */
    void loadFeeDetail(WGFChargeFee wgfChargeFee) {
        WGFGetChargeFeeDetailMsg msg = new WGFGetChargeFeeDetailMsg();
        // The request is keyed by the stored userId plus the tapped record's chargeId.
        msg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        msg.chargeId = wgfChargeFee.chargeId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg),
            new ChargeFeeDetailCallback(this, this.loadingView, wgfChargeFee));
    }

    /**
     * 获取缴费记录列表
     */
    void loadChargeFees(boolean loadingVisible) {
        // Only the initial load, the retries and a payment event pass true. Pull-to-refresh and
        // load-more hand null to the callback instead of the loading view.
        LoadingView lv = null;
        if (loadingVisible) {
            lv = this.loadingView;
        }
        WGFGetChargeFeeMsg msg = new WGFGetChargeFeeMsg();
        msg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        msg.chargeTime = lastTime;

        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new ChargeFeesCallback(this,lv));
    }

    /**
     * 刷新Adapter
     */
    final void refreshAdapter() {
        // The adapter is created once, on the first result, with chargeFees; later calls only
        // notify it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ChargeFeeAdapter(getActivity(), chargeFees);
            listView.setAdapter(adapter);
        }

    }

    /**
     * SmartRfreshLayout 上拉加载的监听
     */
    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Paging continues from the chargeTime of the last record; with none loaded it just
        // finishes.
        if (chargeFees.isEmpty()) {
            refreshLayout.finishLoadmore();
            return;
        }
        // For example, if the list holds three records and the third has chargeTime 1500, lastTime
        // becomes 1500 and the next response is appended after them.
        this.lastTime = chargeFees.get(chargeFees.size() - 1).chargeTime;
        loadChargeFees(false);
    }

    /**
     * SmartRefreshLayout 刷新
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Resetting to 0 makes the callback clear chargeFees before adding the first page.
        this.lastTime = 0;
        loadChargeFees(false);
    }

    /**
     * 网络重新加载
     */
    @Override
    public void retryNetWork() {
        // A retry restarts from the first page and passes the loading view, unlike
        // pull-to-refresh.
        this.lastTime = 0;
        loadChargeFees(true);
    }

    /**
     * 无数据重新加载
     */
    @Override
    public void retryNoData() {
        this.lastTime = 0;
        loadChargeFees(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration made in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // ThreadMode.MAIN delivers this event on the main thread.
        Log.i("aaa", "Event: 物业费2");
        int type = event.getType();
        // Only payments of type PayOrderTypes.orderTypeZero reload this list from the first page;
        // other types are ignored.
        if (type == PayOrderTypes.orderTypeZero) {
            this.lastTime = 0;
            loadChargeFees(true);
        }
    }

}
