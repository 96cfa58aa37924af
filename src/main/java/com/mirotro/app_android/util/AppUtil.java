/*
 * Reads this app's own versionName from the PackageManager.
 */
package com.mirotro.app_android.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtil {

    /** "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 is enough because only the basic package fields are needed; versionName can
            // be null when the manifest sets none.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
