/*
 * Shows toasts through one shared Toast instance. The first call creates it with the given context
 * and duration; later calls only replace its text and show it again, so a new message takes the
 * place of the one on screen rather than queueing. showToastForced depends on forceToast, while
 * showShortToast and showLongToast depend on toastEnabled.
 */
package com.mirotro.app_android.util;

import android.content.Context;
import android.widget.Toast;

import com.mirotro.app_android.base.BaseApplication;

/**
 * Toast工具类，全局复用同一个Toast
 */
public class ToastUtils {
    private static boolean toastEnabled = true;//是否显示吐司
    public static boolean forceToast = true;//是否强制显示吐司
    private static Toast toast = null;//吐司

    /**
     * 强制弹出Toast
     */
    public static void showToastForced(Context context, CharSequence msg) {
        if (forceToast) {
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    public static void showShortToast(Context context, CharSequence msg) {
        if (toastEnabled) {
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    /**
     * Uses the application context, so it can be called without an Activity; the message text is
     * fixed.
     */
    public static void showErrorToast() {
        Context context = BaseApplication.getAppContext();
        showLongToast(context, "操作失败，请联系管理员");
    }

    public static void showLongToast(Context context, CharSequence msg) {
        if (toastEnabled) {
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }
}
