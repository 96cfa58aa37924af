/*
 * Handles the callee lookup that VideoCallActivity's dial starts. A missing reply or an empty
 * callee id shows a long "user not found" toast; otherwise CallActivity is opened with the id in
 * the calleeId extra.
 */
package com.mirotro.app_android.video;

import android.content.Intent;
import android.text.TextUtils;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.GetCalleeInfoMsgRsp;

class CalleeLookupCallback extends RxSubscriber {
    final VideoCallActivity activity;

    CalleeLookupCallback(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        GetCalleeInfoMsgRsp getCalleeInfoMsgRsp =
                (GetCalleeInfoMsgRsp) o;
        // TextUtils.isEmpty treats a null id and an empty id alike, so both count as not found.
        if (getCalleeInfoMsgRsp == null || TextUtils.isEmpty(getCalleeInfoMsgRsp.calleeId)) {
            ToastUtils.showLongToast(activity, "无法找到该用户!");
        } else {
            Intent intent = new Intent(activity, CallActivity.class);
            intent.putExtra("calleeId", getCalleeInfoMsgRsp.calleeId);
            activity.startActivity(intent);
        }
    }
}
