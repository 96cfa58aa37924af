/*
 * Writes log lines to Logcat and, for the save variants, queues them to be appended to a text file
 * in the background. writeLog turns the tag and message objects into strings and prints them at
 * the given level. When saving is on, it passes the entry to the lazily created singleton, whose
 * synchronized addEntry appends it to logList and submits a LogFlushTask to a cached thread pool.
 * flushLogs drains the list under the same lock and writes each entry with its formatted time. A
 * task that finds the list empty returns at once. Without a set path, the file defaults to log.txt
 * at the external storage root.
 */
package com.mirotro.app_android.util;

import android.content.Context;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class LogUtils {
    /**
     * Formats timestamps to second precision, using the device's default locale; flushLogs uses it
     * through formatTime for every line written.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Null until setLogPath is called or the first saved entry fills in the external-storage
     * default.
     */
    private static String logPath;//日志路径
    /**
     * Volatile, so a change made on one thread is seen by writeLog on others. Only saved entries
     * check it; Logcat output ignores it.
     */
    private static volatile boolean saveEnabled = true;//是否开启保存功能
    private static LogUtils instance = null;//单例模式实现
    private boolean flushing;//是否正在刷新日志
    private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();//创建了一个缓存线程池的线程池执行器。缓存线程池是一种线程池，它可以根据需要创建新的线程，并重用之前创建的线程。这样可以避免频繁创建和销毁线程，提高性能和资源利用率
    /**
     * Guarded by the instance lock. addEntry appends and flushLogs removes from the front, so
     * entries reach the file in the order they were added.
     */
    private List<LogEntry> logList = new ArrayList<>();//用于存储日志条目

    private LogUtils() {
    }

    /**
     * The null check and the creation both run inside the class lock, so at most one instance is
     * made even when several threads save their first entry at once.
     */
    private static LogUtils getInstance() {
        synchronized (LogUtils.class) {
            if (instance == null) {
                instance = new LogUtils();
            }
        }
        return instance;
    }

    /**
     * flushLogs reads logPath each time it opens the file, so a new path applies to flushes that
     * start after this call.
     */
    public static void setLogPath(String path) {
        logPath = path;
        Log.e("LvLogUtils", "logPath初始化地址：" + logPath);
    }

    /**
     * Turning saving off only stops new entries from being queued; entries already in logList are
     * still written.
     */
    public static void setSaveEnabled(boolean open) {
        saveEnabled = open;
        Log.e("LvLogUtils", "是否开启保存功能：" + saveEnabled);
    }

    public static boolean isSaveEnabled() {
        return saveEnabled;
    }

    /**
     * Logcat only; saveInfo and saveError are the same as info and error, but they also queue the
     * entry for the file.
     */
    public static void info(Object tag, Object msg) {
        writeLog("I", tag, msg, false);
    }

    public static void saveInfo(Object tag, Object msg) {
        writeLog("I", tag, msg, true);
    }

    public static void error(Object tag, Object msg) {
        writeLog("E", tag, msg, false);
    }

    public static void saveError(Object tag, Object msg) {
        writeLog("E", tag, msg, true);
    }

    /**
     * level is one of the single letters checked below, and the public methods here pass only "I"
     * or "E". An unmatched letter prints nothing but is still saved.
     */
    private static void writeLog(String level, Object tag, Object msg, boolean saveLog) {
        // A tag of any other type, including null, logs under an empty tag.
        String tag_ = "";
        if (tag instanceof String) {
            tag_ = (String) tag;
        } else if (tag instanceof Context) {
            // A Context, Fragment or View tag becomes its class's simple name, e.g. an instance of
            // MainActivity logs as "MainActivity".
            tag_ = ((Context) tag).getClass().getSimpleName();
        } else if (tag instanceof Fragment) {
            tag_ = ((Fragment) tag).getClass().getSimpleName();
        } else if (tag instanceof android.app.Fragment) {
            tag_ = ((android.app.Fragment) tag).getClass().getSimpleName();
        } else if (tag instanceof View) {
            tag_ = ((View) tag).getClass().getSimpleName();
        }

        // Only strings, null and Throwables are converted; any other object, e.g. an Integer 5,
        // logs as an empty message. A Throwable with a null message becomes the text "null"
        // through String.valueOf.
        String msg_ = "";
        if (msg instanceof String) {
            msg_ = (String) msg;
        } else if (msg == null) {
            msg_ = "msg == null";
        } else if (msg instanceof Throwable) {
            msg_ = String.valueOf(((Throwable) msg).getMessage());
        } else if (msg instanceof Exception) {
            msg_ = ((Exception) msg).getMessage();
        }
        if (level.equals("I")) {
            Log.i(tag_, msg_);
        } else if (level.equals("V")) {
            Log.v(tag_, msg_);
        } else if (level.equals("D")) {
            Log.d(tag_, msg_);
        } else if (level.equals("W")) {
            Log.w(tag_, msg_);
        } else if (level.equals("E")) {
            Log.e(tag_, msg_);
        }

        // An entry is queued only when both the global switch and this call's saveLog flag are
        // true.
        if (saveEnabled) {
            if (saveLog) {
                // When setLogPath was never called or was given an empty string, the default path
                // is computed on the first saved entry and then kept.
                if (TextUtils.isEmpty(logPath)) {
                    logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/log.txt";
                    Log.e("LvLogUtils", "logPath初始化地址：" + logPath);
                }
                // The timestamp is taken at logging time, not at flush time, so each file line
                // shows when the call was made.
                getInstance().addEntry(System.currentTimeMillis(), level, tag_, msg_);
            }
        }
    }

    /**
     * Synchronized with flushLogs, so a caller that saves during a drain waits until the drain
     * finishes before its entry is added.
     */
    private synchronized void addEntry(long ts, String level, String tag, String msg) {
        LogEntry entry = new LogEntry(ts, level, tag, msg);
        logList.add(entry);//加到list中
        scheduleFlush();
    }

    /**
     * Runs with the instance lock held, called from addEntry; each saved entry normally submits
     * one task.
     */
    private void scheduleFlush() {
        if (flushing) {
            return;
        }
        executor.execute(new LogFlushTask(this));//让一个日志冲刷任务在后台执行，避免堵塞主线程
    }

    /**
     * Runs on a pool thread and holds the instance lock for the whole drain, including the
     * recursive call at the end.
     */
    final synchronized void flushLogs() {
        Log.e("LvLogUtils", "mLogList.size(): " + logList.size());
        // An empty list ends the recursion; it is also the exit for tasks whose entries an earlier
        // task already wrote.
        if (logList.size() <= 0) {
            flushing = false;//没有待写入的日志，结束冲刷
            return;
        }

        flushing = true;

        FileWriter fileWriter = null;
        PrintWriter printWriter = null;
        try {
            // The writer below opens the file in append mode, so lines from earlier flushes and
            // runs are kept.
            File file = FileUtil.createFile(logPath, false);//创建文件
            fileWriter = new FileWriter(file, true);//false:不追加新内容 true：追加新内容
            printWriter = new PrintWriter(fileWriter);

            // Each entry is written as its time, a space, the tag, " | " and the message, followed
            // by a blank line, e.g. time then " MainActivity | started". The level is not written.
            while (logList.size() > 0) {
                LogEntry bean = logList.remove(0);
                if (bean != null) {
                    printWriter.print(formatTime(bean.timestamp));
                    printWriter.print(" ");
                    printWriter.print(bean.tag);
                    printWriter.print(" | ");
                    printWriter.println(bean.message);
                    printWriter.println();
                    // Flushing after every entry pushes it to the file before the next one is
                    // taken.
                    printWriter.flush();
                }
            }
        } catch (Exception e) {
            // On any failure, e.g. when the file cannot be created or opened, the remaining
            // entries are dropped. The recursive call below then finds an empty list and stops
            // instead of retrying.
            e.printStackTrace();
            Log.e("LvLogUtils", "saveLog: " + e.getMessage());
            logList.clear();
        } finally {
            // Closing the PrintWriter also closes the FileWriter it wraps; the second close then
            // has no further effect.
            if (printWriter != null) {
                printWriter.close();
            }

            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The second pass finds the list empty, resets flushing and returns. The loop or the catch
        // has cleared the list, and addEntry cannot add to it while this lock is held.
        flushLogs();
    }

    /**
     * A non-static inner class, so each entry holds a reference to the LogUtils instance; level is
     * stored but not printed by flushLogs.
     */
    class LogEntry {
        long timestamp;
        String level;
        String tag;
        String message;

        LogEntry(long ts, String level, String tag, String msg) {
            this.timestamp = ts;
            this.level = level;
            this.tag = tag;
            this.message = msg;
        }
    }

    /**
     * Shares the single static formatter with flushLogs.
     */
    public static String formatTime(long timestamp) {
        return dateFormat.format(new Date(timestamp));
    }
}
