/*
 * Subscriber for a ChatActivity request whose success response is ignored.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;

class NoopChatCallback extends RxSubscriber {
    final ChatActivity activity;

    NoopChatCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {

    }
}
