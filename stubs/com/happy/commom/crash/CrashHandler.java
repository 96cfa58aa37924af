// Stand-in for com.happy.commom.crash.CrashHandler (private library, not on any registry): the crash-to-file handler.
package com.happy.commom.crash;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The default uncaught-exception handler; writes each crash (device, account, user, stack trace) to a file in its
 * crash dir, hands the file to its CrashFileListener, then passes the crash on to the handler it replaced.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public String account;
    public String userId;
    private final Context mContext;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;
    private String mCrashDir;
    private CrashFileListener mCrashFileListener;

    public interface CrashFileListener {
        void onCrashFile(Context context, File file);
    }

    public CrashHandler(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A handler made again (a new Application) replaces the old one instead of chaining to it.
        mDefaultHandler = previous instanceof CrashHandler ? ((CrashHandler) previous).mDefaultHandler : previous;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setCrashDir(String crashDir) {
        mCrashDir = crashDir;
    }

    public void setCrashFileListener(CrashFileListener listener) {
        mCrashFileListener = listener;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File file = writeCrashFile(thread, ex);
            if (file != null && mCrashFileListener != null) {
                mCrashFileListener.onCrashFile(mContext, file);
            }
        } catch (Throwable ignored) {
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /** Returns the file written, or null when there is no crash dir or it can't be written. */
    private File writeCrashFile(Thread thread, Throwable ex) {
        if (mCrashDir == null) {
            return null;
        }
        File dir = new File(mCrashDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
        File file = new File(dir, "crash-" + time + "-" + System.currentTimeMillis() % 1000 + ".log");
        try {
            PrintWriter writer = new PrintWriter(new FileOutputStream(file));
            writer.println("time=" + time);
            writer.println("package=" + mContext.getPackageName());
            writer.println("device=" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                    + " (SDK " + Build.VERSION.SDK_INT + ")");
            writer.println("account=" + account);
            writer.println("userId=" + userId);
            writer.println("thread=" + thread.getName());
            ex.printStackTrace(writer);
            writer.close();
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
