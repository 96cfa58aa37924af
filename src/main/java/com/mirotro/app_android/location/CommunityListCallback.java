/*
 * Receives the community list requested for one area, with the loading view handed to the base
 * subscriber, and passes the cast response to LocationActivity.onCommunitiesLoaded.
 */
package com.mirotro.app_android.location;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetCommunityListMsgRsp;

//加载小区回调
class CommunityListCallback extends RxSubscriber {
    final LocationActivity activity;

    public CommunityListCallback(LocationActivity activity, LoadingView loadingView){
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        // The cast matches the GetCommunityListMsg request built in loadCommunities.
        GetCommunityListMsgRsp getCommunityListMsgRsp = (GetCommunityListMsgRsp) o;
        activity.onCommunitiesLoaded(getCommunityListMsgRsp);
    }
}
