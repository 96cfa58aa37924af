/*
 * Handles the server reply to an add-house-user request. A status of 1 hands a result intent
 * carrying true back to the caller with result code 1 and closes the activity; any other reply
 * shows its status text as a short toast.
 */
package com.mirotro.app_android.house;

import android.content.Intent;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.AddHouseUserMsgRsp;

class AddHouseUserCallback extends RxSubscriber
{
    final HouseUserAddAty activity;

    /**
     * The loading view goes to the base subscriber, and the activity is kept so the reply can
     * close it or toast on it.
     */
    AddHouseUserCallback(HouseUserAddAty activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o)
    {
        AddHouseUserMsgRsp addHouseUserMsgRsp = (AddHouseUserMsgRsp) o;
        if (addHouseUserMsgRsp != null && addHouseUserMsgRsp.status == 1)
        {
            Intent intent = new Intent();
            intent.putExtra("result", true);
            activity.setResult(1, intent);
            activity.finish();
        }
        else
        {
            ToastUtils.showShortToast(activity, addHouseUserMsgRsp.statusText + "");
        }
    }
}
