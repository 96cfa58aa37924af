/*
 * Subscriber tied to a ChatActivity request; a successful response is received and ignored.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;

class ChatAckCallback extends RxSubscriber {
    final ChatActivity activity;

    ChatAckCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {

    }
}
