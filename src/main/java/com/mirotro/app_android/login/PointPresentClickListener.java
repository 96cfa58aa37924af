/*
 * Validates PointPresentActivity's gift form and only then calls presentPoints.
 */
package com.mirotro.app_android.login;

import android.text.TextUtils;
import android.view.View;

import com.mirotro.app_android.util.PhoneValidator;
import com.mirotro.app_android.util.ToastUtils;

/**
 * Checks the phone number and the amount (1 to the current balance) before sending the gift.
 */
class PointPresentClickListener implements View.OnClickListener {

    final PointPresentActivity activity;

    PointPresentClickListener(PointPresentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String mobileNo = activity.phoneEdit.getText().toString().trim();
        String present = activity.presentEdit.getText().toString().trim();
        if (!PhoneValidator.isValid(mobileNo)) {
            ToastUtils.showShortToast(activity, "请填写正确的手机号码");
            return;
        }
        // isDigitsOnly rejects signs and decimals. Allowing at most 9 digits keeps the value below
        // Integer.MAX_VALUE (999999999 < 2147483647), so parseInt cannot throw.
        if (TextUtils.isEmpty(present) || !TextUtils.isDigitsOnly(present) || present.length() > 9) {
            ToastUtils.showShortToast(activity, "请填写赠送积分");
            return;
        }
        int point = Integer.parseInt(present);
        // activity.point is the balance the amount is checked against. An input of 0 or 000 parses
        // to 0 and also gets 积分不足.
        if (point <= 0 || point > activity.point) {
            ToastUtils.showShortToast(activity, "积分不足");
            return;
        }
        activity.presentPoints(mobileNo, point);
    }
}
