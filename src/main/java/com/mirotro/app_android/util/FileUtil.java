package com.mirotro.app_android.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * Makes the parent folders and an empty file when missing. recreate deletes an existing file
     * first, so the result is always empty; otherwise its content is kept.
     */
    public static File createFile(String path, boolean recreate) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (recreate && file.exists()) {
            file.delete();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            Log.e(TAG, "createFile: " + path, e);
        }
        return file;
    }

    /** Writes the bitmap as PNG, replacing the file's content. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap: " + path, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
