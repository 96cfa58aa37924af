/*
 * Extends ThreadPoolExecutor so that, after each task, onTaskFinished is posted to every
 * TaskListener on the main looper. When the pool looks idle, onIdle is also posted to every
 * IdleListener. Both listener lists are only read here, and while they are null nothing is posted.
 */
package com.mirotro.app_android.upgrade.download;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor extends ThreadPoolExecutor {

    public interface TaskListener {
        void onTaskFinished(Runnable r);
    }

    public interface IdleListener {
        void onIdle();
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<TaskListener> taskListeners;
    private List<IdleListener> idleListeners;

    public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (taskListeners != null && taskListeners.size() > 0) {
            for (TaskListener listener : taskListeners) {
                mainHandler.post(new CallbackTask(this, listener, r));
            }
        }

        // afterExecute runs on the worker thread while the finishing task still counts as active.
        // An active count of 1 with an empty queue therefore means this was the last running task.
        if (getActiveCount() == 1 && getQueue().size() == 0) {
            if (idleListeners != null && idleListeners.size() > 0) {
                for (IdleListener listener : idleListeners) {
                    mainHandler.post(new ListenerTask(this, listener));
                }
            }
        }
    }
}
