/*
 * Keeps one DownloadManager for the process. It owns the list of DownloadInfo records keyed by
 * task tag, the DownloadExecutor, and the DownloadUiHandler that all tasks post to. addTask
 * registers a tag the first time it is seen and submits the task only from states 0, 3 or 5. Calls
 * made while a task is queued, downloading or finished do nothing.
 */
package com.mirotro.app_android.upgrade.download;

import android.support.annotation.NonNull;

import com.mirotro.app_android.update.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载管理器
 */
public class DownloadManager {

    /**
     * Read once when the class initializes, so later storage changes are not picked up.
     */
    public static final String DOWNLOAD_DIR = StorageUtils.getDownloadDir();

    private static DownloadManager instance;

    private String downloadFolder;
    private DownloadExecutor executor;
    private List<DownloadInfo> downloadInfos;

    private DownloadUiHandler uiHandler;

    /**
     * Lazily creates the single instance under the class lock. The handler built in the
     * constructor binds to the looper of the thread that makes this first call.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private DownloadManager() {
        // Iterating a synchronized list requires holding its lock, which findDownloadInfo does.
        downloadInfos = Collections.synchronizedList(new ArrayList<>());
        uiHandler = new DownloadUiHandler();
        executor = new DownloadExecutor();
        String folder = DOWNLOAD_DIR;
        File downloadFolderFile = new File(folder);
        if (!downloadFolderFile.exists()) {
            new File(folder).mkdirs();
        }
        downloadFolder = folder;
        List<DownloadInfo> downloadInfoList = downloadInfos;
        if (downloadInfoList != null && !downloadInfoList.isEmpty()) {
            for (DownloadInfo downloadInfo : downloadInfoList) {
                // reset tasks left in states 1..3 back to the initial state
                if (downloadInfo.getState() == 1 || downloadInfo.getState() == 2 || downloadInfo.getState() == 3) {
                    downloadInfo.setState(0);
                    downloadInfo.setNetworkSpeed(0);
                }
            }
        }
    }

    /**
     * taskTag must equal request.getTaskKey(), because the task looks itself up by its own key
     * when it runs.
     */
    public void addTask(String fileName, String taskTag,@NonNull  DownloadTask request,
                        DownloadListener listener) {
        addTaskInternal(fileName, taskTag, request, listener, false);
    }

    private void addTaskInternal(String fileName, String taskTag,@NonNull  DownloadTask request,
                                 DownloadListener listener, boolean isRestart) {
        // When the tag already exists, the passed request and listener are ignored. For example,
        // confirming again after a failure reruns the first DownloadTask and notifies the first
        // listener.
        DownloadInfo downloadInfo = findDownloadInfo(taskTag);
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(request.getTaskKey());
            downloadInfo.setTaskKey(taskTag);
            downloadInfo.setFileName(fileName);
            downloadInfo.setTask(request);
            downloadInfo.setState(0);
            downloadInfo.setTargetFolder(downloadFolder);
            downloadInfo.setTargetPath(downloadFolder + fileName);
            downloadInfo.setListener(listener);
            downloadInfos.add(downloadInfo);
        }
        // queue the task only from the initial, state 3 or failed state
        if (downloadInfo.getState() == 0 || downloadInfo.getState() == 3 || downloadInfo.getState() == 5) {
            // The task is marked queued before it is submitted, so the state gate above keeps
            // later calls from submitting it again.
            downloadInfo.setState(1);
            executor.execute(downloadInfo.getTask());
        }
    }

    public DownloadInfo findDownloadInfo(@NonNull String taskKey) {
        synchronized (downloadInfos) {
            for (DownloadInfo downloadInfo : downloadInfos) {
                if (taskKey.equals(downloadInfo.getTaskKey())) {
                    return downloadInfo;
                }
            }
        }
        return null;
    }

    public String getDownloadFolder() {
        return downloadFolder;
    }

    public DownloadUiHandler getUiHandler() {
        return uiHandler;
    }
}
