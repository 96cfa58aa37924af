/*
 * Callbacks that DownloadUiHandler invokes on its own looper thread; EMPTY is a shared instance
 * that does nothing.
 */
package com.mirotro.app_android.upgrade.download;

/**
 * 下载监听
 */
public abstract class DownloadListener {
    public static final DownloadListener EMPTY = new NoOpDownloadListener();
    public abstract void onStart(DownloadInfo downloadInfo);
    public abstract void onComplete(DownloadInfo downloadInfo);
    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception errorException);
}
