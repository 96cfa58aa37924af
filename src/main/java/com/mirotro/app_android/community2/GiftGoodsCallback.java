/*
 * Merges each gift-goods reply into ShopFragment's shared goodsList, refresh layout and overlay
 * views. The fragment's lastOrderNumber tells the request kind apart: zero means a first load or
 * pull-to-refresh, which replaces the list, and any other value means a load-more, which appends.
 * A network failure instead empties the list and shows the error view.
 */
package com.mirotro.app_android.community2;

import android.view.View;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.LoginUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Goods;
import com.mirotro.appweb.messages.GetGiftGoodsMsgRsp;

import java.util.ArrayList;

class GiftGoodsCallback extends RxSubscriber {
    final ShopFragment shop;

    GiftGoodsCallback(ShopFragment shop, LoadingView loadingView) {
        super(loadingView);
        this.shop = shop;
    }

    @Override
    protected void onSuccess(Object obj) {
        GetGiftGoodsMsgRsp msgRsp = (GetGiftGoodsMsgRsp) obj;


        shop.netErrorView.removeNetErrorView();

        // Re-enabled on every reply so a later refresh can page again after an earlier load-more
        // reached the end.
        shop.refreshLayout.setLoadmoreFinished(false);

        // Example: onRefresh sets lastOrderNumber to 0, so the old items are dropped here before
        // the new first page is added.
        if (shop.lastOrderNumber == 0) {//下拉刷新
            shop.goodsList.clear();
            shop.refreshLayout.finishRefresh();
        } else {//上拉加载
            shop.refreshLayout.finishLoadmore();
            if (msgRsp != null) {
                ArrayList<Goods> stList = msgRsp.goodsList;
                // A missing or empty page ends paging, so the layout stops offering load-more.
                if (stList == null || stList.size() == 0) {//如果没有更多的数据,设置刷新控件不可以自动刷新加载
                    shop.refreshLayout.setLoadmoreFinished(true);
                }
            }
        }

        if (msgRsp != null && msgRsp.goodsList != null) {
            shop.goodsList.addAll(msgRsp.goodsList);
        }

        // The adapter is refreshed in both branches, so an emptied list is also drawn before the
        // no-data view is added.
        if (shop.goodsList != null && shop.goodsList.size() > 0) {
            shop.noDataView.removeNoDataView();
            shop.refreshAdapter();
        } else {
            shop.refreshAdapter();
            shop.noDataView.addNoDataView();
        }

        //登录后显示购物车图标
        if (LoginUtils.isLoggedIn(shop.getActivity())) {
            shop.cartIcon.setVisibility(View.VISIBLE);
        } else {
            shop.cartIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetError() {
        shop.netErrorView.addNetErrorView();
        shop.refreshLayout.finishRefresh();
        shop.refreshLayout.finishLoadmore();

        shop.goodsList.clear();
        shop.refreshAdapter();
    }
}
