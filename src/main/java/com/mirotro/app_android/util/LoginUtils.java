/*
 * Checks login state by reading the userId stored through SpUtil. checkLoginOrRedirect also starts
 * LoginActivity when that userId is missing.
 */
package com.mirotro.app_android.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mirotro.app_android.login.LoginActivity;

public class LoginUtils {
    public static boolean checkLoginOrRedirect(Context context) {
        // 此处检查是否登录，如果未登录，则跳转到登录页面
        String userId = SpUtil.get(context, "userId", "").toString();
        // An empty userId counts as logged out. The login screen is started from the given
        // context, and false tells the caller not to go on.
        if (TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    public static boolean isLoggedIn(Context context) {
        String userId = SpUtil.get(context, "userId", "").toString();
        return !TextUtils.isEmpty(userId);
    }
}
