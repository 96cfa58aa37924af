/*
 * Receives the callee lookup result for ChatActivity and requests the call with the returned
 * callee id. When the activity's type is 0, it first records the saved user id as caller and the
 * reply's id as callee.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.GetCalleeInfoMsgRsp;

class CalleeInfoCallback extends RxSubscriber {
    final ChatActivity activity;

    CalleeInfoCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        GetCalleeInfoMsgRsp getCalleeInfoMsgRsp =
                (GetCalleeInfoMsgRsp) o;
        if (getCalleeInfoMsgRsp != null) {
            // For other types, callerId and calleeId keep their existing values; only the request
            // uses the reply's id.
            if (activity.type==0){
                activity.callerId =
                        SpUtil.get(activity, "userId", "").toString();
                activity.calleeId=getCalleeInfoMsgRsp.calleeId;
            }
                activity.requestCall(getCalleeInfoMsgRsp.calleeId);

        }
    }
}
