/*
 * Handles the delivery-address list response for AddressActivity. It removes the net-error view,
 * ends the pull-to-refresh, replaces addressList with the returned entries, and then shows either
 * the refreshed list or the no-data view.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetDeliveryAddressesMsgRsp;

class AddressListCallback extends RxSubscriber {

    final AddressActivity activity;

    AddressListCallback(AddressActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        GetDeliveryAddressesMsgRsp getDeliveryAddressesMsgRsp = (GetDeliveryAddressesMsgRsp) o;

        ((BaseHeadActivity) activity).netErrorView.removeNetErrorView();
        activity.refreshLayout.finishRefresh();

        // The list is cleared first, so a null response or a null entry list leaves it empty and
        // falls into the no-data branch.
        activity.addressList.clear();
        if (getDeliveryAddressesMsgRsp != null && getDeliveryAddressesMsgRsp.deliveryAddressesList != null) {
            activity.addressList.addAll(getDeliveryAddressesMsgRsp.deliveryAddressesList);
        }
        //刷新地址列表
        if (activity.addressList != null && activity.addressList.size() > 0) {
            ((BaseHeadActivity) activity).noDataView.removeNoDataView();
            activity.refreshAdapter();
        } else {//空数据
            activity.refreshAdapter();
            ((BaseHeadActivity) activity).noDataView.addNoDataView();
        }
    }

    /**
     * On a network error the old addresses are dropped as well, so the adapter shows an empty list
     * behind the error view.
     */
    @Override
    public void onNetError() {
        ((BaseHeadActivity) activity).netErrorView.addNetErrorView();
        activity.refreshLayout.finishRefresh();
        activity.addressList.clear();
        activity.refreshAdapter();
    }

}
