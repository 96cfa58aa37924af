/*
 * Handles the add-house reply for HouseAddActivity: on status 1 it returns result code 1 with the
 * extra "result" set to true and closes the screen, otherwise it shows the server's statusText as
 * a toast and stays open.
 */
package com.mirotro.app_android.house;

import android.content.Intent;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.AddMyHouseMsgRsp;

class AddHouseCallback extends RxSubscriber {
    final HouseAddActivity activity;

    AddHouseCallback(HouseAddActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object t) {
        AddMyHouseMsgRsp rsp = (AddMyHouseMsgRsp) t;
        if (rsp != null &&  rsp.status==1) {
            Intent intent1 = new Intent();
            intent1.putExtra("result", true);
            // Result code 1 pairs with request code 1, which HouseAddClickListener uses to start
            // this screen.
            activity.setResult(1, intent1);
            activity.finish();
        } else {
            ToastUtils.showShortToast(activity, "" + rsp.statusText);
        }
    }
}
