/*
 * Singleton that fetches user profiles. loadUserInfo returns immediately when no userId is stored.
 * Otherwise it sends GetUserMsg with the stored id as userId and the target as getUserId.
 * UserInfoCallback handles the reply and sets userInfo when the profile is the logged-in user's
 * own.
 */
package com.mirotro.app_android.person;

import android.content.Context;
import android.text.TextUtils;

import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.bean.UserInfoBean;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.data.User;
import com.mirotro.appweb.messages.GetUserMsg;

/**
 *  个人信息管理中心
 */
public class UserInfoManager {

    private static UserInfoManager instance = null;

    /**
     * Package-visible so UserInfoCallback can set it to the UserInfoBean singleton.
     */
    UserInfoBean userInfo;

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    public void loadUserInfo(Context context, String userId, UserInfoListener userInfoResult) {

        // The early return leaves the listener uncalled, so a logged-out caller gets neither
        // onUserInfoLoaded nor onUserInfoError.
        if (TextUtils.isEmpty(SpUtil.get(BaseApplication.getAppContext(), "userId", "").toString())) {
            return;
        }

        GetUserMsg request = new GetUserMsg();
        request.userId = SpUtil.get(BaseApplication.getAppContext(), "userId", "").toString();
        // The target id may differ from the stored one. The callback compares the two to decide
        // whether to update the stored profile.
        request.getUserId = userId;

        HttpHelper.subscribe(HttpHelper.getInstance().request(request), new UserInfoCallback(this, request, userId, userInfoResult));
    }

    public interface UserInfoListener {
        void onUserInfoLoaded(User userBean);
        void onUserInfoError();
    }
}
