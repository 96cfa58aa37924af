/*
 * Watches an edit field for VideoCallActivity and toggles that activity's clearButton field after
 * every change. The two earlier callbacks are left empty.
 */
package com.mirotro.app_android.video;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the dialled number is not empty.
 */
class InputTextWatcher implements TextWatcher {
    final VideoCallActivity activity;

    InputTextWatcher(VideoCallActivity activity) {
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
        // INVISIBLE, not GONE, keeps the button's space in the layout, so the row does not shift
        // when the first digit is typed or the last one removed.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
