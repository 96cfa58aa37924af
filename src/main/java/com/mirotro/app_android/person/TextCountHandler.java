/*
 * Updates FeedBackActivity's remaining-word counter from messages that carry the typed count in
 * the "number" bundle entry.
 */
package com.mirotro.app_android.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class TextCountHandler extends Handler {

    final FeedBackActivity activity;

    TextCountHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle b = msg.getData();
        int count = b.getInt("number");
        // Shows 200 minus the count; for example, 35 typed shows 165. A missing entry reads as 0,
        // and a count above 200 shows a negative number.
        activity.wordNumView.setText("" + (200 - count));
    }

}
