/*
 * Click handler for a single dial-pad key of VideoCallActivity. It reads the label of
 * keyViews[index] to decide whether to delete the last input character, dial on "#", or append the
 * label to inputView.
 */
package com.mirotro.app_android.video;

import android.view.View;

class KeyClickListener implements View.OnClickListener{
    final VideoCallActivity activity;
    final int index;
    KeyClickListener(VideoCallActivity activity, int index) {
        this.activity=activity;
        this.index=index;
    }

    @Override
    public void onClick(View view) {
        // Backspace on empty input is ignored, which keeps the substring end index from going
        // negative; for example, input "12" becomes "1".
        if (activity.keyViews[index].getText().equals("←")) {
            if (activity.inputView.getText().toString().length() > 0) {
                activity.inputView.setText(activity.inputView.getText().toString().substring(0, activity.inputView.getText().toString().length() - 1));
            }
        } else if (activity.keyViews[index].getText().equals("A") || activity.keyViews[index].getText().equals("B") || activity.keyViews[index].getText().equals("C") || activity.keyViews[index].getText().equals("D")) {
            activity.inputView.setText(activity.inputView.getText().toString() + activity.keyViews[index].getText().toString());
        } else {
            // Only "#" dials; every other label, digits included, is appended just like A to D.
            if (activity.keyViews[index].getText().equals("#")){
                activity.dial();
            }else{
                activity.inputView.setText(activity.inputView.getText().toString() + activity.keyViews[index].getText().toString());
            }
        }
    }
}
