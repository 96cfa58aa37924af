package com.mirotro.app_android.order;

import com.mirotro.app_android.event.OrderDeleteEvent;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.DeleteOrderMsgRsp;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the reply to a delete from the order list: on status 1 the order pages hear OrderDeleteEvent for the row.
 */
class DeleteOrderCallback extends RxSubscriber {
    final OrderRecordFragment fragment;
    final int position;

    DeleteOrderCallback(OrderRecordFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    protected void onSuccess(Object data) {
        DeleteOrderMsgRsp rsp = (DeleteOrderMsgRsp) data;
        if (rsp != null && rsp.status == 1) {
            EventBus.getDefault().post(new OrderDeleteEvent(position));
        } else if (rsp != null) {
            ToastUtils.showShortToast(fragment.getActivity(), "" + rsp.statusText);
        }
    }
}
