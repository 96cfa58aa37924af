/*
 * Subscriber tied to a ChatActivity request; its onSuccess is empty, so a successful response
 * triggers nothing.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;

class ChatNoopCallback extends RxSubscriber {
    final ChatActivity activity;

    ChatNoopCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {

    }
}
