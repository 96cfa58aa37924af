/*
 * Receives the reply to the add-share request sent by AddOpenActivity. On status 1 it shows a
 * toast, posts AddDoorEvent(true) so VisitorNewActivity reloads its list, and finishes the
 * activity.
 */
package com.mirotro.app_android.visitor;

import com.mirotro.app_android.event.AddDoorEvent;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.AddVisitorShareMsgRsp;

import org.greenrobot.eventbus.EventBus;

/**
 * 提供访客请求添加回调
 */
class AddVisitorCallback extends RxSubscriber {
    final AddOpenActivity activity;

    AddVisitorCallback(AddOpenActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    /**
     * 回调
     *
     * @param o 传入的结果数据
     */
    @Override
    protected void onSuccess(Object o) {
        AddVisitorShareMsgRsp result = (AddVisitorShareMsgRsp) o;
        // Any other status leaves the screen open, and this method shows nothing for it.
        if (result.status == 1) {
            ToastUtils.showShortToast(activity, "添加成功!");
            EventBus.getDefault().post(new AddDoorEvent(true));//发布消息
            activity.finish();
        }
    }
}
