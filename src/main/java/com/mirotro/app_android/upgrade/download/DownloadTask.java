/*
 * Downloads the URL held in taskKey into "<fileName>.tmp" in the manager's folder, resuming with a
 * Range header when a partial file exists. When the stream ends it renames the file to fileName.
 * While reading, it posts progress through DownloadUiHandler at most about once a second, then one
 * finished or failed post. The DownloadInfo must be registered in DownloadManager under the same
 * key before run starts.
 */
package com.mirotro.app_android.upgrade.download;

import android.os.Message;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载任务
 *
 */
public class DownloadTask implements Runnable {

    protected String taskKey;
    private DownloadUiHandler handler;
    private boolean finished = true;
    private Call call;
    private Request request;
    private long lastUpdateTime;
    private DownloadInfo downloadInfo;

    public DownloadTask(String taskKey) {
        this.taskKey = taskKey;
        handler = DownloadManager.getInstance().getUiHandler();
    }

    public String getTaskKey() {
        return taskKey;
    }

    @Override
    public void run() {
        finished = false;
        downloadInfo = DownloadManager.getInstance().findDownloadInfo(taskKey);
        File downloadFile = new File(DownloadManager.getInstance().getDownloadFolder(), downloadInfo.getFileName() + ".tmp");
        String range = null;
        // Resume example: a 4096-byte .tmp file gives "bytes=4096-" and a starting downloadLength
        // of 4096.
        if (downloadFile.exists()) {
            long fileLength = downloadFile.length();
            downloadInfo.setDownloadLength(fileLength);
            range = "bytes=" + fileLength + "-";
        }
        OkHttpClient client = new OkHttpClient();
        if (TextUtils.isEmpty(range)) {
            request = new Request.Builder().url(taskKey)
                    .build();
        } else {
            request = new Request.Builder().url(taskKey)
                    .header("Range", range)
                    .build();
        }
        Response response = null;
        InputStream is = null;
        OutputStream fos = null;
        try {
            call = client.newCall(request);

            response = call.execute();
            // Any non-2xx status, including a refused range, goes to the failure path as an
            // IOException.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            ResponseBody body = response.body();
            byte[] buf = new byte[1024];
            int len = 0;
            String contentRange = response.headers().get("Content-Range");
            // The file is appended to only if the Content-Range text contains the current .tmp
            // length, as "bytes 4096-9999/10000" contains "4096". Otherwise the file is truncated
            // and the count restarts from 0.
            if (contentRange != null && contentRange.contains(Long.toString(downloadFile.length())))
                fos = new FileOutputStream(downloadFile, true);
            else {
                fos = new FileOutputStream(downloadFile, false);
                downloadInfo.setDownloadLength(0L);
            }

            long downloadedLength;
            // Example: a 5904-byte body plus 4096 bytes already on disk gives 10000.
            long expectedTotalLength = response.body().contentLength() + downloadInfo.getDownloadLength();
            if (downloadInfo.getTotalLength() == 0L) downloadInfo.setTotalLength(expectedTotalLength);
            downloadedLength = downloadInfo.getDownloadLength();
            is = body.byteStream();
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                downloadedLength += len;
                downloadInfo.setDownloadLength(downloadedLength);
                // Example: 5000 of 10000 bytes gives 50.
                float progress = downloadedLength * 1.0f / downloadInfo.getTotalLength() * 100;
                downloadInfo.setProgress(progress);
                // downloading
                downloadInfo.setState(2);
                long currTime = System.currentTimeMillis();
                // A chunk is posted only if 1000 ms have passed since the last post or progress
                // equals exactly 1. lastUpdateTime starts at 0, so the first chunk always posts.
                if ((currTime - lastUpdateTime < 1000) && progress != 1) continue;
                postResult(null, null);
                lastUpdateTime = System.currentTimeMillis();
            }
            fos.flush();
            fos.close();
            is.close();
            // finished
            downloadInfo.setState(4);
            // The file is renamed to the name that installApk and isNewVersion look for in the
            // download directory.
            downloadFile.renameTo(new File(DownloadManager.getInstance().getDownloadFolder(), downloadInfo.getFileName()));
            postResult(null, null);
        } catch (Exception e) {
            e.printStackTrace();
            finished = true;
            // failed
            downloadInfo.setState(5);
            postResult(e.getMessage(), e);
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
            if (response != null) closeQuietly(response.body());
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The message carries the same mutable DownloadInfo, so the handler sees the state current
     * when the message is handled, not when it was posted.
     */
    private void postResult(String errorMsg,Exception exception) {
        DownloadUiHandler.DownloadResult msgBean = new DownloadUiHandler.DownloadResult();
        msgBean.info = downloadInfo;
        msgBean.errorMsg = errorMsg;
        msgBean.exception = exception;
        Message msg = handler.obtainMessage();
        msg.obj = msgBean;
        handler.sendMessage(msg);
    }
}
