/*
 * Forwards the login reply unchanged to EventBus subscribers as a LoginEvent with code 1. It does
 * not look at the reply's status, so whatever subscribes to LoginEvent must decide success or
 * failure. The loading view is handed to the base subscriber.
 */
package com.mirotro.app_android.login;

import com.mirotro.app_android.event.LoginEvent;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.LoginMsgRsp;

import org.greenrobot.eventbus.EventBus;

class LoginResultCallback extends RxSubscriber {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object value) {
        LoginMsgRsp msgRsp = (LoginMsgRsp) value;
        EventBus.getDefault().post(new LoginEvent(1, msgRsp));
    }
}
