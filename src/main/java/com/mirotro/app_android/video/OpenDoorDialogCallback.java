/*
 * Takes the string result chosen in the open-door dialog, stores it as the activity's
 * openDoorIdentifier, and then starts polling. The identifier is therefore set before polling
 * begins.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.listener.StringCallback;

class OpenDoorDialogCallback implements StringCallback {
    final OpenDoorClickListener listener;

    OpenDoorDialogCallback(OpenDoorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        listener.activity.openDoorIdentifier = result;
        listener.activity.startOpenDoorPolling();
    }
}
