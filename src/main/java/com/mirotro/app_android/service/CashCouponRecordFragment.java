/*
 * Shows a paged, pull-to-refresh list of cash coupons for the stored user, filtered by the "type"
 * fragment argument, and lets a host activity pick one. init registers with EventBus, builds the
 * views and loads the first page. loadCoupons sends GetCashCouponListMsg with lastCouponTime as
 * the cursor and passes the reply to CouponListCallback, which works directly on cashCoupons, the
 * refresh layout and the overlay views through package-visible fields. Refresh, both retries and
 * refresh events reset the cursor to 0 so the callback replaces the list, while load-more moves it
 * to the last coupon so results are appended.
 */
package com.mirotro.app_android.service;

import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.event.PropertyCouponRecordEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.service.adapter.CouponRecordAdapter;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.data.CashCoupon;
import com.mirotro.appweb.messages.GetCashCouponListMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashCouponRecordFragment extends BaseFragment implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, NoDataRetryListener, NetworkRetryListener {
    private ListView listView;
    private CouponRecordAdapter adapter;
    private LoadingView loadingView;
    SmartRefreshLayout refreshLayout;
    NetErrorView netErrorView;
    NoDataView noDataView;
    // couponTime of the last loaded coupon; 0 requests the first page
    long lastCouponTime;
    /**
     * Backs the adapter, which is built over this same instance, so it is only cleared and
     * appended to and never reassigned. CouponItemClickListener reads it by row position.
     */
    List<CashCoupon> cashCoupons=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.property_coupon_record_fragment;
    }

    @Override
    public void init() {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadCoupons(true);
    }

    private void initViews() {
        // All three overlay views attach to the same frame layout, so loading, network-error and
        // no-data states cover the same area.
        loadingView = new LoadingView.Builder(getActivity(), rootView.findViewById(R.id.property_coupon_record_framelayout)).setText("加载中...").create();
        netErrorView = new NetErrorView.Builder(getActivity(), rootView.findViewById(R.id.property_coupon_record_framelayout)).setRetryNetWorkImpl(this).create();
        noDataView = new NoDataView.Builder(getActivity(), rootView.findViewById(R.id.property_coupon_record_framelayout)).setRetryNoDataImpl(this).create();
        noDataView.getLayout().setBackgroundColor(getResources().getColor(R.color.gray_bg));
        refreshLayout=rootView.findViewById(R.id.property_coupon_record_smartrefreshlayout);
        listView=rootView.findViewById(R.id.property_coupon_record_listview);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        listView.setOnItemLongClickListener(new CouponItemLongClickListener(this));
    }

    private void loadCoupons(boolean isLoading) {
        // Only initial loads and retries hand the shared overlay to the callback; pull-to-refresh
        // and load-more pass null instead.
        LoadingView loadingView = null;
        if (isLoading) {
            this.loadingView.getTextView().setText("加载中...");
            loadingView = this.loadingView;
        }

        GetCashCouponListMsg getCashCouponListMsg=new GetCashCouponListMsg();
        // With no stored userId the default "" is sent as the user id.
        Object userId =  SpUtil.get(getActivity(), "userId", "");
        getCashCouponListMsg.userId=userId.toString();
        // A missing "type" argument sends -1.
        int type = getArguments().getInt("type", -1);
        getCashCouponListMsg.getType=type;
        getCashCouponListMsg.couponTime=lastCouponTime;
        // The reply arrives asynchronously, and the callback reads lastCouponTime at that moment
        // to choose between clearing and appending. The cursor must therefore be set before this
        // call and left unchanged until the reply.
        HttpHelper.subscribe(HttpHelper.getInstance().request(getCashCouponListMsg), new CouponListCallback(this, loadingView));
    }

    /**
     * Builds the adapter on the first result and only notifies it afterwards, which works because
     * the adapter holds cashCoupons itself.
     */
    final void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CouponRecordAdapter(getActivity(),cashCoupons,getArguments().getInt("type", -1));
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Uses the last loaded coupon's couponTime as the cursor; with none loaded it just
        // finishes.
        if (cashCoupons.isEmpty()) {
            refreshLayout.finishLoadmore();
            return;
        }
        lastCouponTime=cashCoupons.get(cashCoupons.size()-1).couponTime;
        loadCoupons(false);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Cursor 0 makes CouponListCallback clear the list and finish the refresh instead of the
        // load-more.
        lastCouponTime=0;
        loadCoupons(false);
    }

    @Override
    public void retryNetWork() {
        lastCouponTime=0;
        loadCoupons(true);
    }

    @Override
    public void retryNoData() {
        lastCouponTime=0;
        loadCoupons(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPropertyCouponRecordEvent(PropertyCouponRecordEvent propertyCouponRecordEvent) {
        boolean refresh = propertyCouponRecordEvent.isRefresh();
        // Only fragments of type 0 or 1 reload. For example, a refresh event reaching a fragment
        // of type 2, or one with refresh false, is ignored.
        if ((refresh && getArguments().getInt("type", -1) == 0) || (refresh && getArguments().getInt("type", -1) == 1)) {
            lastCouponTime=0;
            loadCoupons(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init so the subscriber is dropped once its views are
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
