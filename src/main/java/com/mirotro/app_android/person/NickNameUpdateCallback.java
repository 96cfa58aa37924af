/*
 * Handles the reply to a nickname update from PersonInputAty.
 */
package com.mirotro.app_android.person;

import android.content.Intent;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.event.RefreshEvent;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.UpdateNickNameMsgRsp;

import org.greenrobot.eventbus.EventBus;

class NickNameUpdateCallback extends RxSubscriber {

    final PersonInputAty activity;

    NickNameUpdateCallback(PersonInputAty activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        UpdateNickNameMsgRsp updateNickNameMsgRsp = (UpdateNickNameMsgRsp) o;
        // On status 1 it posts RefreshEvent(true), returns the entered text under "resuleName"
        // with result code 1, and closes the screen. The user-name path returns code 0 instead. A
        // null reply or any other status is ignored, and the screen stays open.
        if (updateNickNameMsgRsp != null && updateNickNameMsgRsp.status == 1) {
            EventBus.getDefault().post(new RefreshEvent(true));
            Intent data = new Intent();
            data.putExtra("resuleName", activity.inputView.getText().toString());
            activity.setResult(1, data);
            activity.finish();
        }
    }

}
