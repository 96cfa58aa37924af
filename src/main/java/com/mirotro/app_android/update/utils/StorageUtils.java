package com.mirotro.app_android.update.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /**
     * Read once, when the class loads, and not refreshed afterwards.
     */
    private final static String storageRoot = Environment
            .getExternalStorageDirectory().getPath();

    private static String appDir = storageRoot + "/mirotro_app";

    /**
     * 获取下载目录
     */
    public static String getDownloadDir() {
        // For example, a root of "/storage/emulated/0" gives
        // "/storage/emulated/0/mirotro_app/down/", mounted or not, so an unmounted card fails the
        // download there rather than naming a "null" folder.
        return appDir + "/down" + File.separator;
    }

    public static boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取目录
     */
    public static String getAppDir() {
        // Returns null whenever external storage is not mounted, so callers must handle null.
        if (!isStorageMounted()) {
            return null;
        }
        return appDir;
    }
}
