/*
 * Receives a popout response and passes its popout to a PopoutHelper built on the owning
 * MainActivity. This happens only when the response and its popout are both non-null and the
 * popout's activityType is 3.
 */
package com.mirotro.app_android.main;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.PopoutHelper;
import com.mirotro.appweb.messages.GetPopoutMsgRsp;

class PopoutCallback extends RxSubscriber {
    final MainActivity activity;

    PopoutCallback (MainActivity activity){
        this.activity=activity;
    }

    @Override
    protected void onSuccess(Object t) {
        GetPopoutMsgRsp getPopoutMsgRsp=(GetPopoutMsgRsp) t;
        if(getPopoutMsgRsp!=null&&getPopoutMsgRsp.popout!=null){
            if(getPopoutMsgRsp.popout.activityType==3){
                PopoutHelper activityUtil=new PopoutHelper(activity);
                activityUtil.show(getPopoutMsgRsp.popout);
            }
        }
    }
}
