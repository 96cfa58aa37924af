/*
 * Handles the user-profile reply from UserInfoManager. When the requested id is the logged-in
 * user's own, it refreshes the UserInfoBean singleton and saves it, stores the mobile number as
 * phone, and gives the crash handler the account and a JSON block of app type, account and userId.
 * The returned user is passed to the listener in every successful case. Failures and network
 * errors call onUserInfoError after the base handling.
 */
package com.mirotro.app_android.person;

import com.google.gson.Gson;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.bean.UserInfoBean;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.data.User;
import com.mirotro.appweb.messages.GetUserMsg;
import com.mirotro.appweb.messages.GetUserMsgRsp;

import java.util.HashMap;
import java.util.Map;

class UserInfoCallback extends RxSubscriber {

    final UserInfoManager owner;
    final GetUserMsg request;
    final String requestedUserId;
    final UserInfoManager.UserInfoListener listener;

    UserInfoCallback(UserInfoManager owner, GetUserMsg request, String requestedUserId, UserInfoManager.UserInfoListener listener) {
        this.owner = owner;
        this.request = request;
        this.requestedUserId = requestedUserId;
        this.listener = listener;
    }

    @Override protected void onSuccess(Object response) {

        // 用户基础信息赋值
        GetUserMsgRsp getUserMsgRsp = (GetUserMsgRsp) response;
        // The reply and its user are used without a null check, so the server must return a user
        // here.
        User userBean = getUserMsgRsp.user;

        // 保存当前用户信息
        if (request.userId.equals(requestedUserId)) {
            owner.userInfo = UserInfoBean.getInstance();
            owner.userInfo.setUserId(userBean.userId);
            owner.userInfo.setUserName(userBean.userName);
            owner.userInfo.setNickName(userBean.nickName);
            owner.userInfo.setMobileNo(userBean.mobileNo);
            owner.userInfo.setSex(userBean.sex);
            owner.userInfo.setAvatar(userBean.avatar);

            UserInfoBean.getInstance().saveUserInfo(owner.userInfo);

            SpUtil.put(BaseApplication.getAppContext(), "phone", userBean.mobileNo);
            // The phone is read back from preferences right after it is written, so the crash data
            // uses the stored value.
            String mobileNo = SpUtil.get(BaseApplication.getAppContext(), "phone", "").toString();
            String userId = SpUtil.get(BaseApplication.getAppContext(), "userId", "").toString();

            BaseApplication.getInstance().getCrashHandler().account = mobileNo;
            Gson gson = new Gson();
            Map<String, String> map = new HashMap<>();
            map.put("appType", "app");
            map.put("account", mobileNo);
            map.put("userId", userId);
            // Gson turns the map into one JSON object string with the keys appType, account and
            // userId. Key order follows the HashMap.
            String json = gson.toJson(map);
            BaseApplication.getInstance().getCrashHandler().userId = json;
        }

        // The listener is called for other users' profiles too, not only the logged-in user's.
        if (listener != null) {
            listener.onUserInfoLoaded(userBean);
        }
    }

    @Override public void onFailure(String result) {
        super.onFailure(result);
        if (listener != null) {
            listener.onUserInfoError();
        }
    }

    @Override public void onNetError() {
        super.onNetError();
        if (listener != null) {
            listener.onUserInfoError();
        }
    }
}
