/*
 * Passes each crash file reported by the crash handler to BaseApplication.uploadCrashFile, but
 * only if the file still exists on disk when reported.
 */
package com.mirotro.app_android.base;

import android.content.Context;
import android.util.Log;

import com.happy.commom.crash.CrashHandler;

import java.io.File;

class CrashFileListener implements CrashHandler.CrashFileListener {
    final BaseApplication app;

    CrashFileListener(BaseApplication app) {
        this.app = app;
    }

    @Override
    public void onCrashFile(Context context, File file) {
        Log.i("aaa", "file.getAbsolutePath(): " + file.getAbsolutePath());
        if (file.exists()) {
            app.uploadCrashFile(file);
        }
    }
}
