package com.mirotro.app_android.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送封装：登录后以userId为别名绑定，退出登录时删除别名
 */
public class PushManager {
    private static PushManager instance;
    /** JPush answers alias operations by sequence number; each call gets a new one. */
    private int sequence;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void init(Context context, boolean debug) {
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context);
    }

    /** Pushes addressed to alias (the userId) reach this device from now on. */
    public void bind(Context context, String alias) {
        JPushInterface.setAlias(context, ++sequence, alias);
    }

    public void deleteAlias(Context context) {
        JPushInterface.deleteAlias(context, ++sequence);
    }
}
