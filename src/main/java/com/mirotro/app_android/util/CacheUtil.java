/*
 * Measures and empties both the internal and external cache directories, walking the folders
 * recursively.
 */
package com.mirotro.app_android.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存（内部和外部cache目录）的大小与清理
 */
public class CacheUtil {

    /** "" when there is nothing cached, otherwise e.g. "512B", "12.5KB", "1.26MB". */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable; sizeOf counts null
        // as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size <= 0) {
            return "";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until below 1024 or at GB. For example, 1536000 bytes → 1500 KB → 1.46
        // MB, formatted as "1.46MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(value) + units[unit];
    }

    /** Deletes everything inside the cache folders; the folders themselves stay. */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A file counts its length; a folder counts the sum of its children. An unreadable folder,
     * where listFiles returns null, counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete does not remove a non-empty
                // folder.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
