/*
 * Holds the mutable record of one download. DownloadManager registers it, DownloadTask updates it
 * on a worker thread, and DownloadUiHandler reads it when a message is handled. Nothing here
 * synchronizes access.
 */
package com.mirotro.app_android.upgrade.download;

public class DownloadInfo {
    private String taskKey;
    private String url;
    private String targetFolder;
    private String targetPath;
    private String fileName;

    /**
     * State codes used across the package: 0 initial, 1 queued, 2 downloading, 3 requeueable like
     * 0, 4 finished, 5 failed.
     */
    private int state = 0;
    /**
     * Set on the first run from the body length plus the resumed bytes, and kept on later attempts
     * because DownloadTask only fills it while it is 0.
     */
    private long totalLength;
    /**
     * Counts the bytes written to the .tmp file, including bytes from an earlier resumed attempt.
     */
    private long downloadLength;
    /**
     * Percentage from 0 to 100, computed from downloadLength divided by totalLength.
     */
    private float progress;
    private long networkSpeed;


    private DownloadListener listener;
    private DownloadTask task;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public void setNetworkSpeed(long networkSpeed) {
        this.networkSpeed = networkSpeed;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public DownloadTask getTask() {
        return task;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public DownloadListener getListener() {
        return listener;
    }

}
