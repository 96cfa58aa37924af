/*
 * Runnable that LogUtils submits to its thread pool; it calls flushLogs on a pool thread, so the
 * file writes happen off the logging caller's thread.
 */
package com.mirotro.app_android.util;

/**
 * 接收一个logUtils对象，然后使用它的flushLogs()方法来刷新日志对象。
 */
class LogFlushTask implements Runnable {
    final LogUtils logUtils;

    LogFlushTask(LogUtils logUtils) {
        this.logUtils = logUtils;
    }

    @Override
    public void run() {
        logUtils.flushLogs();
    }
}
