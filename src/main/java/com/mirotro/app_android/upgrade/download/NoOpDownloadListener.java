/*
 * Implements every callback as a no-op, backing DownloadListener.EMPTY for callers that need a
 * listener but want no events.
 */
package com.mirotro.app_android.upgrade.download;

final class NoOpDownloadListener extends DownloadListener {
    @Override public void onStart(DownloadInfo downloadInfo) {
    }

    @Override public void onComplete(DownloadInfo downloadInfo) {
    }

    @Override public void onError(DownloadInfo downloadInfo, String errorMsg, Exception errorException) {

    }
}
