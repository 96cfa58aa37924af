/*
 * Reports the text length after each edit to the feedback screen's handler as a Message whose data
 * bundle holds "number". The other two callbacks do nothing.
 */
package com.mirotro.app_android.person;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes the typed length to TextCountHandler under "number".
 */
class WordCountWatcher implements TextWatcher {
    final FeedBackActivity activity;

    WordCountWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // obtainMessage takes a pooled Message that already targets this handler.
        Message msg = activity.handler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("number", s.length());
        msg.setData(b);
        activity.handler.sendMessage(msg);
    }
}
