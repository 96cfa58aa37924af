/*
 * Handles the reply to the user-name update sent by NameUpdateDialogListener, reaching
 * PersonInputAty through that listener.
 */
package com.mirotro.app_android.person;

import android.content.Intent;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.event.RefreshEvent;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.UpdateUserNameMsgRsp;

import org.greenrobot.eventbus.EventBus;

class UserNameUpdateCallback extends RxSubscriber {

    final NameUpdateDialogListener parent;

    UserNameUpdateCallback(NameUpdateDialogListener parent, LoadingView loadingView) {
        super(loadingView);
        this.parent = parent;
    }

    @Override
    protected void onSuccess(Object o) {
        UpdateUserNameMsgRsp updateUserNameMsgRsp = (UpdateUserNameMsgRsp) o;
        // On status 1 it posts RefreshEvent(true), returns the entered name under "resuleName"
        // with result code 0 rather than the 1 used by the nickname path, and closes the screen.
        if (updateUserNameMsgRsp != null && updateUserNameMsgRsp.status == 1) {
            EventBus.getDefault().post(new RefreshEvent(true));
            Intent data = new Intent();
            data.putExtra("resuleName", parent.activity.inputView.getText().toString());
            parent.activity.setResult(0, data);
            parent.activity.finish();
        } else {//编辑失败
            // Any other status shows statusText, and string concatenation turns a null text into
            // "null".
            ToastUtils.showShortToast(parent.activity, "" + updateUserNameMsgRsp.statusText);
        }
    }

}
