/*
 * Checks the phone number typed into the association dialog and, when it is valid, starts the
 * association request with the openId stored at construction.
 */
package com.mirotro.app_android.wxapi;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.mirotro.app_android.util.ToastUtils;

import java.util.regex.Pattern;

//关联确定
final class PhoneInputListener implements OnInputDialogButtonClickListener {

    final AppCompatActivity activity;
    final String openId;

    PhoneInputListener(AppCompatActivity activity,String openId) {
        this.activity = activity;
        this.openId=openId;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
        Pattern pattern = Pattern.compile("[0-9]*");
        // Accepts only exactly 11 characters that are all digits: "13800000000" passes, while a
        // 10-digit entry or one containing "-" fails; an empty string matches the pattern but
        // fails the length check.
        if (pattern.matcher(inputStr).matches() && inputStr.length() == 11) {
            WeChatHelper.associateAccount(activity,inputStr,openId);
        } else {
            ToastUtils.showShortToast(activity, "请输入正确的手机号");
            return true;
        }
        return false;
    }
}
