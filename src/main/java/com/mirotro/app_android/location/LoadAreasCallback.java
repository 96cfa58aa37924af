/*
 * Receives the full area list, with the loading view handed to the base subscriber, and passes the
 * cast response to LocationActivity.onAreasLoaded, which builds both area lists.
 */
package com.mirotro.app_android.location;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.LoadAllAreasMsgRsp;

//加载地区回调
class LoadAreasCallback extends RxSubscriber {

    final LocationActivity activity;

    public LoadAreasCallback(LocationActivity activity, LoadingView loadingView){
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        LoadAllAreasMsgRsp allAreasMsgRsp = (LoadAllAreasMsgRsp) o;
        activity.onAreasLoaded(allAreasMsgRsp);
    }
}
