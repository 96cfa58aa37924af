/*
 * Shows the user's current points and a two-column grid of gift goods, with pull-to-refresh,
 * load-more paging and a cart badge over the cart button. setContentView registers with EventBus,
 * builds the views, then asks for the point balance and the first goods page, and finally draws
 * the badge. The goods requests page by orderNumber: 0 asks from the start, while load-more first
 * copies the orderNumber of the last loaded goods into it. Replies go to IntegralPointCallback and
 * IntegralGiftCallback, which receive this activity. The fields left package-private can be
 * reached by those same-package classes.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.event.CartNumberEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.person.cart.CartCounter;
import com.mirotro.app_android.person.mine.adapter.IntegralGoodsAdapter;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.data.Goods;
import com.mirotro.appweb.messages.GetCurrentPointMsg;
import com.mirotro.appweb.messages.GetGiftGoodsMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class IntegralActivity extends BaseHeadActivity implements View.OnClickListener, NoDataRetryListener, NetworkRetryListener,
    com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    TextView displayView;
    private TextView detailView;

    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout cartLayout;

    private IntegralGoodsAdapter adapter;

    private LoadingView loadingView;
    NetErrorView netErrorView;
    NoDataView noDataView;

    int pointCount;
    private QBadgeView cartBadge;

    /**
     * Paging cursor sent with every goods request; onRefresh and both retry paths reset it to 0,
     * and onLoadmore sets it from the last entry in goodsList.
     */
    int orderNumber;
    /**
     * refreshAdapter hands this list object to the adapter once and afterwards only notifies it,
     * so new goods are expected to go into this same list rather than a replacement.
     */
    List<Goods> goodsList = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_integral;
    }

    @Override
    protected void setContentView() {

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy undoes it the same way.
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        // initView has to run first, because the loads use loadingView and updateCartBadge binds
        // the badge to cartLayout, both of which it creates.
        initView();
        loadCurrentPoint();
        // true passes the loading overlay to the callback for this first page.
        loadGoods(true);
        updateCartBadge();
    }

    private void initView() {

        // The loading, network-error and no-data views are all built on the same integral_layout
        // container.
        loadingView = new LoadingView.Builder(this, (ViewGroup) findViewById(R.id.integral_layout))
                .setText("加载中...").create();

        netErrorView = new NetErrorView.Builder(this, (ViewGroup) findViewById(R.id.integral_layout))
                .setRetryNetWorkImpl(this).create();

        noDataView = new NoDataView.Builder(this, (ViewGroup) findViewById(R.id.integral_layout))
                .setRetryNoDataImpl(this).create();
        noDataView.getLayout().setBackgroundColor(getResources().getColor(R.color.gray_bg));

        detailView = (TextView) findViewById(R.id.integral_detail);
        displayView = (TextView) findViewById(R.id.integral_display);

        detailView.setOnClickListener(this);

        cartLayout = (FrameLayout) findViewById(R.id.integral_cart_layout);
        cartLayout.setOnClickListener(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.integral_smartrefreshlayout);
        // The casts choose the SmartRefresh listener interfaces this activity implements for each
        // setter.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);

        recyclerView = (RecyclerView) findViewById(R.id.integral_recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // A VERTICAL divider draws a line between the grid's rows.
        DividerItemDecoration dividerItemDecorationVertical = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecorationVertical.setDrawable(this.getDrawable(R.drawable.recyclerview_vertical_line));
        recyclerView.addItemDecoration(dividerItemDecorationVertical);
    }

    //加载当前积分
    private void loadCurrentPoint() {

        GetCurrentPointMsg getCurrentPointMsg = new GetCurrentPointMsg();
        getCurrentPointMsg.userId = SpUtil.get(this, "userId", "").toString();

        // The balance reply goes to IntegralPointCallback; onActivityResult calls this again to
        // reload the balance after a child screen asks for it.
        HttpHelper.subscribe(HttpHelper.getInstance().request(getCurrentPointMsg), new IntegralPointCallback(this));
    }

    private void loadGoods(boolean isLoading) {

        // For refresh and load-more gestures isLoading is false, so null is handed to the callback
        // in place of the loading overlay.
        LoadingView loadingViewTmp = isLoading ? loadingView : null;

        GetGiftGoodsMsg getGiftGoodsMsg = new GetGiftGoodsMsg();
        getGiftGoodsMsg.userId = SpUtil.get(this, "userId", "").toString();
        // 0 asks for the first page; any other value is the orderNumber of the last goods already
        // shown.
        getGiftGoodsMsg.orderNumber = orderNumber;

        HttpHelper.subscribe(HttpHelper.getInstance().request(getGiftGoodsMsg),
                new IntegralGiftCallback(this, loadingViewTmp));
    }

    private void updateCartBadge() {

        int productNumber = CartCounter.getCartCount();

        // The badge is created and bound to cartLayout only once; later calls, such as those from
        // onCartNumberEvent, only change the number it shows.
        if (cartBadge != null) {
            cartBadge.setBadgeNumber(productNumber);
        } else {
            cartBadge = new QBadgeView(this);
            cartBadge.bindTarget(cartLayout)
                    .setBadgeNumber(productNumber)
                    .setBadgeTextSize(10.0F, true)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setShowShadow(false);
        }
    }

    //刷新适配器
    final void refreshAdapter(){

        // The first call creates the adapter over goodsList and attaches it to the grid; every
        // later call only tells it the data changed.
        if (adapter != null) {

            adapter.notifyDataSetChanged();

        } else {

            adapter = new IntegralGoodsAdapter(this, goodsList);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("我的积分");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.integral_detail:
                Intent integralDetail = new Intent(IntegralActivity.this, IntegralDetailActivity.class);
                startActivity(integralDetail);
                break;

            case R.id.integral_cart_layout:

                Intent cart = new Intent(IntegralActivity.this, CartActivity.class);
                startActivity(cart);

                break;
        }
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // With no goods loaded there is no last entry to page from, so no request is sent; the
        // load-more indicator is stopped here instead.
        if (goodsList.isEmpty()) {
            refreshLayout.finishLoadmore();
            return;
        }
        // The last entry's orderNumber becomes the cursor; if the last goods shown has orderNumber
        // 20, the next request is sent with 20.
        Goods goods = goodsList.get(goodsList.size() - 1);
        orderNumber = goods.orderNumber;
        loadGoods(false);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Pull-to-refresh starts again from the first page and passes no overlay, since the
        // refresh header is already showing.
        orderNumber = 0;
        loadGoods(false);
    }

    @Override
    public void retryNoData() {
        // Both retry paths start again from the first page and show the loading overlay.
        orderNumber = 0;
        loadGoods(true);
    }

    @Override
    public void retryNetWork() {
        super.retryNetWork();
        orderNumber = 0;
        loadGoods(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because updateCartBadge changes a view; events with isRefresh
     * false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartNumberEvent(CartNumberEvent event) {

        boolean isRefresh = event.isRefresh();

        if (isRefresh) {
            updateCartBadge();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The balance is reloaded only when requestCode and resultCode are both 1 and the returned
        // intent carries a true "refresh" extra.
        if(resultCode == 1 && requestCode == 1) {
            if (data != null) {

                boolean isRefreshBalance = data.getBooleanExtra("refresh", false);

                if (isRefreshBalance) {
                    loadCurrentPoint();
                }
            }
        }
    }
}
