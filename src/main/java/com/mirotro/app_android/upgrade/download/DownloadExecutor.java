/*
 * Creates a TaskExecutor lazily, once per instance, with 3 core threads, 5 maximum threads, a
 * one-hour keep-alive and an abort policy. execute ignores null runnables.
 */
package com.mirotro.app_android.upgrade.download;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadExecutor {
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.HOURS;
    private TaskExecutor taskExecutor;

    private int poolSize = 3;

    public TaskExecutor getExecutor() {
        if (taskExecutor == null) {
            synchronized (DownloadExecutor.class) {
                if (taskExecutor == null) {
                    // The PriorityBlockingQueue is unbounded, so extra tasks wait in the queue
                    // rather than starting threads beyond the core size, and AbortPolicy rejects a
                    // task only after shutdown.
                    taskExecutor = new TaskExecutor(poolSize, 5, 1L, KEEP_ALIVE_UNIT,
                            new PriorityBlockingQueue<>(),
                            Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }
        return taskExecutor;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            getExecutor().execute(runnable);
        }
    }

}
