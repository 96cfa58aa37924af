/*
 * Handles the reply to an address edit from AddressAddActivity. Status 1 returns result code 1
 * with "refresh" set to true and closes the screen, so the caller that started it for result can
 * tell that a reload is needed. Any other reply shows its statusText.
 */
package com.mirotro.app_android.person;

import android.content.Intent;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.UpdateDeliveryAddressMsgRsp;

class AddressUpdateCallback extends RxSubscriber {

    final AddressAddActivity activity;

    AddressUpdateCallback(AddressAddActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        UpdateDeliveryAddressMsgRsp updateDeliveryAddressMsgRsp = (UpdateDeliveryAddressMsgRsp) o;
        //编辑成功，刷新地址列表
        if (updateDeliveryAddressMsgRsp != null && updateDeliveryAddressMsgRsp.status == 1) {
            Intent data = new Intent();
            data.putExtra("refresh", true);
            activity.setResult(1, data);
            activity.finish();
        } else {
            // String concatenation turns a null statusText into the text "null" rather than
            // failing here.
            ToastUtils.showShortToast(activity, "" + updateDeliveryAddressMsgRsp.statusText);
        }
    }
}
