/*
 * Handles the server's reply to a phone-number change made in ChangePhoneActivity, which
 * RxSubscriber delivers to onSuccess. A non-null reply whose status is not 1 shows its status text
 * as a toast, and a null reply does nothing. On status 1 the new phone may be stored locally, a
 * RefreshEvent is posted, and the trimmed phone goes back to the caller as result code 2 before
 * the activity closes.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;

import com.mirotro.app_android.event.RefreshEvent;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.FPCheckUMVerifyCodeMsgRsp;

import org.greenrobot.eventbus.EventBus;

class ChangePhoneCallback extends RxSubscriber {
    final ChangePhoneActivity activity;

    ChangePhoneCallback(ChangePhoneActivity activity1, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity1;
    }

    @Override
    protected void onSuccess(Object obj) {
        FPCheckUMVerifyCodeMsgRsp fPCheckUMVerifyCodeMsgRsp = (FPCheckUMVerifyCodeMsgRsp) obj;
        if (fPCheckUMVerifyCodeMsgRsp == null || fPCheckUMVerifyCodeMsgRsp.status != 1) {
            if (fPCheckUMVerifyCodeMsgRsp != null) {
                ToastUtils.showShortToast(this.activity, "" + fPCheckUMVerifyCodeMsgRsp.statusText);
            }
            return;
        }
        // The stored phone changes only when the "is_remember" preference is true, and that
        // preference counts as false when it is absent.
        if (((Boolean) SpUtil.get(this.activity, "is_remember", false)).booleanValue()) {
            ChangePhoneActivity changePhoneActivity = this.activity;
            SpUtil.put(changePhoneActivity, "phone", changePhoneActivity.phoneEdit.getText().toString().trim());
        }
        EventBus.getDefault().post(new RefreshEvent(true));
        Intent intent = new Intent();
        // The caller reads the new number from the "phone" extra; it is trimmed the same way as
        // the stored copy, so both hold the same text.
        intent.putExtra("phone", this.activity.phoneEdit.getText().toString().trim());
        this.activity.setResult(2, intent);
        this.activity.finish();
    }
}
