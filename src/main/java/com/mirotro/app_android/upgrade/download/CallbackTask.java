/*
 * Hands one finished Runnable to a TaskListener, so that TaskExecutor can post onTaskFinished to
 * the main looper.
 */
package com.mirotro.app_android.upgrade.download;

class CallbackTask implements Runnable {
    final TaskExecutor executor;
    final TaskExecutor.TaskListener listener;
    final Runnable task;

    CallbackTask(TaskExecutor executor, TaskExecutor.TaskListener listener, Runnable task) {
        this.executor = executor;
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void run() {
        listener.onTaskFinished(task);
    }
}
