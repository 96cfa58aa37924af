/*
 * Merges one page of gift goods into IntegralActivity's goodsList. The activity's orderNumber
 * picks the mode: 0 means refresh and clears the list, while any other value appends, and an empty
 * page ends load-more. Goods are added as the reply holds them, without copying into another type.
 * On a network error the list is cleared and the error view is shown.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetGiftGoodsMsgRsp;

class IntegralGiftCallback extends RxSubscriber
{
    final IntegralActivity activity;

    IntegralGiftCallback(IntegralActivity integralactivity, LoadingView loadingview)
    {
        super(loadingview);
        activity = integralactivity;
    }

    @Override
    protected void onSuccess(Object obj)
    {
        obj = (GetGiftGoodsMsgRsp)obj;
        activity.netErrorView.removeNetErrorView();
        // Load-more is enabled again on every success and is turned off below only when a
        // load-more page is empty; a null reply does not end it.
        activity.refreshLayout.setLoadmoreFinished(false);
        if (activity.orderNumber == 0)
        {
            activity.goodsList.clear();
            activity.refreshLayout.finishRefresh();
        } else
        {
            activity.refreshLayout.finishLoadmore();
            if (obj != null && (((GetGiftGoodsMsgRsp) (obj)).goodsList == null || ((GetGiftGoodsMsgRsp) (obj)).goodsList.size() == 0))
            {
                activity.refreshLayout.setLoadmoreFinished(true);
            }
        }
        if (obj != null && ((GetGiftGoodsMsgRsp) (obj)).goodsList != null)
        {
            // addAll keeps the server's order and places the new page after any rows already
            // loaded.
            activity.goodsList.addAll(((GetGiftGoodsMsgRsp) (obj)).goodsList);
        }
        if (activity.goodsList == null || activity.goodsList.size() <= 0)
        {
            activity.refreshAdapter();
            activity.noDataView.addNoDataView();
            return;
        } else
        {
            activity.noDataView.removeNoDataView();
            activity.refreshAdapter();
            return;
        }
    }

    @Override
    public void onNetError()
    {
        activity.netErrorView.addNetErrorView();
        // Both finish calls run because the callback does not track which gesture started the
        // request.
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadmore();
        activity.goodsList.clear();
        activity.refreshAdapter();
    }
}
