/*
 * Runs one IdleListener's onIdle. TaskExecutor posts it to the main looper once the pool appears
 * drained.
 */
package com.mirotro.app_android.upgrade.download;

class ListenerTask implements Runnable {
    final TaskExecutor executor;
    final TaskExecutor.IdleListener listener;

    ListenerTask(TaskExecutor executor, TaskExecutor.IdleListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onIdle();
    }
}
