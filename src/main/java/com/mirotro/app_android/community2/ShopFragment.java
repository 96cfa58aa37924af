/*
 * Shows a two-column grid of gift goods with pull-to-refresh, load-more paging and a cart button
 * carrying a count badge. Each load sends GetGiftGoodsMsg with lastOrderNumber as a paging cursor,
 * and GiftGoodsCallback merges the reply into the shared goodsList, which refreshAdapter then
 * pushes to the grid. Retry buttons on the error and no-data overlays restart from the first page,
 * and EventBus events update the cart badge and the cart icon's visibility.
 */
package com.mirotro.app_android.community2;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.event.CartNumberEvent;
import com.mirotro.app_android.event.RefreshEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.person.cart.CartCounter;
import com.mirotro.app_android.person.mine.CartActivity;
import com.mirotro.app_android.person.mine.adapter.IntegralGoodsAdapter;
import com.mirotro.app_android.util.LoginUtils;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.data.Goods;
import com.mirotro.appweb.messages.GetGiftGoodsMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class ShopFragment extends BaseFragment implements View.OnClickListener,NoDataRetryListener,NetworkRetryListener,OnLoadmoreListener, OnRefreshListener {
    private LoadingView loadingView;//加载的时候需要显示的view
    NetErrorView netErrorView;
    NoDataView noDataView;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Paging cursor sent as orderNumber: 0 asks for the first page and makes GiftGoodsCallback
     * replace the list; any other value is the orderNumber of the last item shown and makes it
     * append.
     */
    int lastOrderNumber;
    private IntegralGoodsAdapter adapter;//赠送积分商品的适配器
    private FrameLayout cartLayout;//购物车的按钮
    ImageView cartIcon;//购物车图标
    private QBadgeView cartBadge;//购物车的数量
    /**
     * Only changed in place by clear and addAll, never reassigned, because the adapter is created
     * once with this list and later refreshes only notify it.
     */
    List<Goods>goodsList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindViews();
        loadGoods(true);//获取商品列表
        refreshCart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            setStatusBar();
        }
    }
    @Override
    public void setStatusBar() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().
                    setStatusBarColor(getResources().getColor(R.color.status_bar_color));
        }
    }

    private void bindViews() {
        // All three overlays attach to the same root layout; this fragment is the retry handler
        // for the error and no-data ones.
        loadingView = new LoadingView.Builder(getActivity(),(ViewGroup) rootView.findViewById(R.id.shop_root_layout))
                .setText("加载中...").create();
        netErrorView =  new NetErrorView.Builder(getActivity(),(ViewGroup) rootView.findViewById(R.id.shop_root_layout))
                .setRetryNetWorkImpl(this).create();

        noDataView = new NoDataView.Builder(getActivity(),(ViewGroup) rootView.findViewById(R.id.shop_root_layout))
                .setRetryNoDataImpl(this).create();
        noDataView.getLayout().setBackgroundColor(getResources().getColor(R.color.gray_bg));

        cartLayout = (FrameLayout) rootView.findViewById(R.id.shop_cart_layout);
        cartIcon = (ImageView) rootView.findViewById(R.id.shop_cart);
        cartLayout.setOnClickListener(this);
        cartIcon.setOnClickListener(this);
        // Hidden until the first goods reply or a login event sets its visibility from the login
        // state.
        cartIcon.setVisibility(View.GONE);//隐藏购物车图标

        refreshLayout = (SmartRefreshLayout)rootView.findViewById(R.id.shop_smartrefreshlayout);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);//刷新
        refreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this);//上拉加载

        recyclerView = (RecyclerView) rootView.findViewById(R.id.shop_recyclerview);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * 加载商品列表
     *
     */
    private void loadGoods(boolean isLoadingView){
        LoadingView loadView;

        // The loading overlay is used only when asked, as from init and the retry handlers;
        // refresh and load-more pass null.
        if(isLoadingView){
            loadView = loadingView;
        }else{
            loadView = null;
        }

        GetGiftGoodsMsg msg = new GetGiftGoodsMsg();
        msg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        msg.orderNumber = lastOrderNumber;

        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new GiftGoodsCallback(ShopFragment.this, loadView));
    }

    /**
     * Updates the badge with CartCounter's current count, creating it on first use bound to the
     * cart layout at the top end corner with small text and no shadow.
     */
    private void refreshCart(){
        int productNumber = CartCounter.getCartCount();
        if (cartBadge != null) {
            cartBadge.setBadgeNumber(productNumber);
        } else {
            cartBadge = new QBadgeView(getActivity());
            cartBadge.bindTarget(cartLayout)
                    .setBadgeNumber(productNumber)
                    .setBadgeTextSize(10.0F, true)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setShowShadow(false);
        }
    }

    /**
     * Creates the adapter on the first call, even with an empty list, and afterwards only notifies
     * it; GiftGoodsCallback calls this after every merge or failure.
     */
    final void refreshAdapter() {
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }else{
            adapter = new IntegralGoodsAdapter(getActivity(),goodsList);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cart icon's id is handled; it goes through checkLoginOrRedirect before opening
        // CartActivity.
        switch(v.getId()){
            case R.id.shop_cart: //购物车
                if(LoginUtils.checkLoginOrRedirect(getActivity())) {
                    Intent intent3 = new Intent(getActivity(), CartActivity.class);
                    startActivity(intent3);
                }
                break;
            default:
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (goodsList.isEmpty()) {
            refreshlayout.finishLoadmore();
            return;
        }
        lastOrderNumber = goodsList.get(goodsList.size()-1).orderNumber;
        loadGoods(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        lastOrderNumber = 0;
        loadGoods(false);
    }

    @Override
    public void retryNetWork() {//重试网络
        lastOrderNumber = 0;
        loadGoods(true);
    }

    @Override
    public void retryNoData() {
        lastOrderNumber = 0;
        loadGoods(true);
    }//重试加载数据

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 更新购物车的数量的接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartNumberEvent(CartNumberEvent cartNumberEvent) {
        boolean isRefresh = cartNumberEvent.isRefresh();
        if(isRefresh){
            refreshCart();

        }
    }

    /**
     * 更新刷新页面的数据的的接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent loginEvent) {
        boolean isLogin = loginEvent.isLogin();
        if(isLogin){
            if(LoginUtils.isLoggedIn(getActivity())){
                cartIcon.setVisibility(View.VISIBLE);
            }else{
                cartIcon.setVisibility(View.GONE);
            }
        }
    }
}
