/*
 * Receives the user-info result for ProfileFragment and always ends its refresh spinner first, on
 * success or failure. On success it fills the name, masked phone and avatar from the UserInfoBean
 * singleton and the stored phone rather than from the User argument, and keeps that bean on the
 * fragment for the avatar click.
 */
package com.mirotro.app_android.community2;

import android.text.TextUtils;

import com.mirotro.app_android.bean.UserInfoBean;
import com.mirotro.app_android.person.UserInfoManager;
import com.mirotro.app_android.util.ImageLoader;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.data.User;

class UserInfoCallback implements UserInfoManager.UserInfoListener {
    final ProfileFragment profile;

    UserInfoCallback(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onUserInfoLoaded(User userInfo) {
        profile.refreshLayout.finishRefresh();

        profile.userInfo = UserInfoBean.getInstance();
        profile.nameText.setText(profile.userInfo.getNickName() + "");

        String phoneObject = SpUtil.get(profile.getActivity(), "phone", "").toString();

        // Masks only an 11-character value: the first three and last four characters stay and the
        // middle four become asterisks; any other length leaves the phone text unchanged.
        if (!TextUtils.isEmpty(phoneObject) && phoneObject.length() == 11) {
            profile.phoneText.setText(phoneObject.substring(0, 3) + "****" + phoneObject.substring(7, phoneObject.length()));
        }

        ImageLoader.loadImage(profile.getActivity(), profile.avatarImage, ImageUrlUtil.getImageUrl(profile.userInfo.getAvatar()));
    }

    @Override
    public void onUserInfoError() {
        profile.refreshLayout.finishRefresh();
    }
}
