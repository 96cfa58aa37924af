/*
 * Opens the chat screen for the conversation at the captured position. It passes that
 * conversation's getToUserId value as the "tUserId" extra and starts the activity from the
 * adapter's context.
 */
package com.mirotro.app_android.adapter;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.entity.ConversationBean2;
import com.mirotro.app_android.message.MessageChatActivity;

class MessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    MessageClickListener(MessageAdapter messageAdapter, int i) {
        this.adapter = messageAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, MessageChatActivity.class);
        intent.putExtra("tUserId", this.adapter.conversations.get(this.position).getToUserId());
        this.adapter.context.startActivity(intent);
    }
}
