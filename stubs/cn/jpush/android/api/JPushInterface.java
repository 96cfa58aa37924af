// Stand-in for the JPush Android client SDK 3.x (not served by Maven Central; its push service can't run here): the push client API.
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

/**
 * The broadcast action/extra names and the calls the app makes, with the registration ID kept in memory.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String sRegistrationId = "";

    public static void setDebugMode(boolean debugMode) {
    }

    /** Registers this device: from then on it has a registration ID. */
    public static synchronized void init(Context context) {
        if (sRegistrationId.isEmpty()) {
            sRegistrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
    }

    public static synchronized String getRegistrationID(Context context) {
        return sRegistrationId;
    }

    /** The push service is not to be had here: an alias is bound and deleted there, so these do nothing. */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
