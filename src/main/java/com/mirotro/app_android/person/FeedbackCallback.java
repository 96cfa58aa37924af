/*
 * Handles the reply to a feedback submission from FeedBackActivity.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.AddFeedbackMsgRsp;

class FeedbackCallback extends RxSubscriber {

    final FeedBackActivity activity;

    FeedbackCallback(FeedBackActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        AddFeedbackMsgRsp addFeedbackMsgRsp = (AddFeedbackMsgRsp) o;
        // Only status 1 shows the success toast and closes the screen. A null reply or any other
        // status leaves the screen open with no message.
        if (addFeedbackMsgRsp != null && addFeedbackMsgRsp.status == 1) {//提交成功
            ToastUtils.showShortToast(activity, "提交成功");
            activity.finish();
        }
    }
}
