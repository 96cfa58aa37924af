/*
 * Receives the delivery address list for the cart checkout screen and passes the address flagged
 * as default to OrderCartActivity.setDeliveryAddress. A null reply, a null list or an empty list
 * leaves the activity unchanged. Loading display is handled by RxSubscriber through the view
 * passed to the constructor.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.DeliveryAddress;
import com.mirotro.appweb.messages.GetDeliveryAddressesMsgRsp;

import java.util.ArrayList;
import java.util.List;

class CartAddressCallback extends RxSubscriber {

    final OrderCartActivity activity;

    CartAddressCallback(OrderCartActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object response) {
        GetDeliveryAddressesMsgRsp msgObject = (GetDeliveryAddressesMsgRsp) response;
        // Copying into a local list lets the loop below simply run zero times when the reply or
        // its list is missing, so it needs no null checks of its own.
        List<DeliveryAddress> deliveryAddressList = new ArrayList<>();
        if (msgObject != null) {
            if (msgObject.deliveryAddressesList != null && msgObject.deliveryAddressesList.size() > 0) {
                deliveryAddressList.addAll(msgObject.deliveryAddressesList);
            }
        }
        for (DeliveryAddress deliveryAddress : deliveryAddressList) {
            // Every entry flagged as default is passed on, so if several are flagged, the last one
            // in list order is what the activity keeps.
            if (deliveryAddress.defaultAddress) {
                activity.setDeliveryAddress(deliveryAddress);
            }
        }
    }

    @Override
    public void onNetError() {
        super.onNetError();
    }

}
