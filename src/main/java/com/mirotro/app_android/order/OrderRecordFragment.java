/*
 * Shows one status page of the user's orders with pull to refresh and load more. loadOrders sends
 * the status and the orderTime cursor, and OrderListCallback fills orders and calls
 * refreshAdapter. The click, delete and retry handlers all work on that same orders list.
 * orderTime 0 asks for the newest page, while load more sets it to the last loaded order's time.
 * An OrderDeleteEvent on the event bus makes each page reload.
 */
package com.mirotro.app_android.order;

import android.view.ViewGroup;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.adapter.OrderRecordAdapter;
import com.mirotro.app_android.event.OrderDeleteEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.data.Order;
import com.mirotro.appweb.messages.GetOrdersMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 我的订单内容
* */
public class OrderRecordFragment extends BaseFragment implements NoDataRetryListener, NetworkRetryListener,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    /**
     * Page filter from the "type" argument, 0 to 4 as set by OrderRecordActivity, sent unchanged
     * with every list request.
     */
    private int status;
    private OrderRecordAdapter adapter;
    private LoadingView loadingView;
    /**
     * Package visible because OrderListCallback shows and hides these views and finishes
     * refreshLayout.
     */
    NetErrorView netErrorView;
    NoDataView noDataView;
    private ListView listView;
    SmartRefreshLayout refreshLayout;
    /**
     * The one list shown by the adapter and read by the click and delete listeners; callbacks
     * change it in place so the adapter sees each change.
     */
    List<Order> orders = new ArrayList<>();
    /**
     * Cursor for the next request; OrderListCallback reads it to decide between replacing and
     * appending.
     */
    long orderTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.order_record_fragment;
    }

    @Override
    public void init() {
        // The check keeps a repeated init from registering this fragment twice, which EventBus
        // refuses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        status = getArguments().getInt("type",0);
        initViews();
        loadOrders(true);
    }

    private void initViews(){
        loadingView = new LoadingView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.order_record_framelayout))
                .setText("加载中...")
                .create();
        netErrorView = new NetErrorView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.order_record_framelayout))
                .setRetryNetWorkImpl(this)
                .create();
        noDataView = new NoDataView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.order_record_framelayout))
                .setRetryNoDataImpl(this)
                .create();
        noDataView.getLayout().setBackgroundColor(getResources().getColor(R.color.gray_bg));
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.order_record_smartrefreshlayout);
        listView = (ListView) rootView.findViewById(R.id.order_record_listview);
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        listView.setOnItemClickListener(new OrderItemClickListener(this));
    }

    /**
     * With false, no loading view is passed, so refresh and load more rely on the refresh layout's
     * own indicator.
     */
    private void loadOrders(boolean isShowLoaing){
        LoadingView loadingView = null;
        if(isShowLoaing){
            loadingView = this.loadingView;
            loadingView.getTextView().setText("加载中...");
        }
        GetOrdersMsg ordersMsg = new GetOrdersMsg();
        ordersMsg.userId = SpUtil.get(getActivity(), "userId","").toString();
        ordersMsg.orderTime = orderTime;
        ordersMsg.status = status;
        RxSubscriber rxSubscriber = new OrderListCallback(this,loadingView);
        HttpHelper.subscribe(HttpHelper.getInstance().request(ordersMsg),rxSubscriber);
    }

    /**
     * The adapter is created on the first result and bound to orders itself; the delete listener
     * is attached only then, once.
     */
    final void refreshAdapter(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }else{
            adapter = new OrderRecordAdapter(getActivity(),orders);
            listView.setAdapter(adapter);
            adapter.setOnItemDeleteListener(new OrderAdapterItemListener(this));
        }

    }


    @Override
    public void retryNetWork() {
        // Reset to 0 so the reply replaces the list instead of appending to it.
        orderTime = 0;
        loadOrders(true);
    }

    @Override
    public void retryNoData() {
        orderTime = 0;
        loadOrders(true);
    }

    // load more: continue from the time of the last loaded order
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Needs at least one loaded order, since an empty list would make this index -1.
        if (orders.isEmpty()) {
            refreshlayout.finishLoadmore();
            return;
        }
        // Example: with orders at times 500, 400 and 300 loaded, the next request carries 300.
        orderTime = orders.get(orders.size()-1).orderTime;
        loadOrders(false);
    }

    // refresh: start again from the newest orders
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        orderTime = 0;
        loadOrders(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init, so events no longer reach a fragment without views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDeleteEvent(OrderDeleteEvent event){
        // Every status page hears this. The row was deleted on the page in view, and each page then reloads from the
        // newest order, so the order leaves the other pages too.
        if (getUserVisibleHint()) {
            // The event's position is taken as an index into this visible page's orders.
            orders.remove(event.getPosition());
            refreshAdapter();
        }
        // This resets orderTime to 0 and reloads without the loading view, replacing the list from
        // the newest orders.
        onRefresh(refreshLayout);
    }
}
