/*
 * Receives DownloadResult messages from DownloadTask on the looper it was created on. Each message
 * is passed to the handler's own listener, when one is set, and to the listener stored in the
 * DownloadInfo.
 */
package com.mirotro.app_android.upgrade.download;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class DownloadUiHandler extends Handler {

    private DownloadListener listener;

    @Override
    public void handleMessage(Message msg) {
        DownloadResult msgBean = (DownloadResult) msg.obj;
        if (msgBean != null) {
            DownloadInfo info = msgBean.info;
            String errorMsg = msgBean.errorMsg;
            Exception exception = msgBean.exception;

            if (this.listener != null) {
                dispatch(this.listener, info, errorMsg, exception);
            }

            DownloadListener listener = info.getListener();
            if (listener != null) {
                dispatch(listener, info, errorMsg, exception);
            }

        } else {
            Log.e("DownloadUIHandler", "DownloadUIHandler DownloadInfo null");
        }
    }


    /**
     * Every known state first gets onStart, then state 4 adds onComplete and state 5 adds onError.
     * Codes outside 0 to 5 trigger no callback.
     */
    private void dispatch(DownloadListener listener, DownloadInfo info, String errorMsg, Exception exception) {
        int state = info.getState();
        switch (state) {
            // finished
            case 4:
                listener.onStart(info);
                listener.onComplete(info);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
                listener.onStart(info);
                break;
            // failed
            case 5:
                listener.onStart(info);
                listener.onError(info, errorMsg, exception);
                break;
        }
    }

    public static class DownloadResult {
        public DownloadInfo info;
        public String errorMsg;
        public Exception exception;
    }
}
