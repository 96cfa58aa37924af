/*
 * Confirms a user-name change from PersonInputAty's dialog. On OK it sends an UpdateUserNameMsg,
 * and UserNameUpdateCallback handles the reply; on cancel nothing happens.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.appweb.messages.UpdateUserNameMsg;

class NameUpdateDialogListener implements CustomDialog.OnDialogClickListener {

    final PersonInputAty activity;

    NameUpdateDialogListener(PersonInputAty activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(boolean isOk) {
        if (isOk) {//确定
            UpdateUserNameMsg updateUserNameMsg = new UpdateUserNameMsg();
            // The user id is read from saved preferences under "userId", and the new name is the
            // current input text.
            updateUserNameMsg.userId = SpUtil.get(activity, "userId", "").toString();
            updateUserNameMsg.userName = activity.inputView.getText().toString();
            // The callback gets this listener, through which it reaches the activity, along with
            // the activity's loading view.
            HttpHelper.subscribe(HttpHelper.getInstance().request(updateUserNameMsg), new UserNameUpdateCallback(this, ((BaseHeadActivity) activity).loadingView));
        }
    }

}
