/*
 * Open-door button handler for CalledActivity that branches on the intent's callType extra. For
 * type 0 it checks the caller's access right, then either sends a remote open or shows a
 * no-permission toast. For other types it shows a RemoteOpenDialog, building it once and reusing
 * it.
 */
package com.mirotro.app_android.video;

import android.view.View;

import com.mirotro.app_android.dialog.RemoteOpenDialog;
import com.mirotro.app_android.util.ToastUtils;

class OpenDoorClickListener implements View.OnClickListener {
    final CalledActivity activity;

    OpenDoorClickListener(CalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A missing callType extra defaults to -1 and falls through to the dialog branch.
        if (activity.getIntent().getIntExtra("callType", -1)==0){
            if (activity.hasAccessRight(activity.getIntent().getStringExtra("callerId"))){
                activity.sendRemoteOpenDoor(activity.getIntent().getStringExtra("callerId"));
            }else {
                ToastUtils.showShortToast(activity, "没有权限!");
            }
        }else {
            if (activity.remoteOpenDialog != null) {
                activity.remoteOpenDialog.show();
            } else {
                // The dialog's result comes back through OpenDoorDialogCallback, which starts
                // status polling.
                activity.remoteOpenDialog = new RemoteOpenDialog(activity,new OpenDoorDialogCallback(this));
                activity.remoteOpenDialog.show();
            }
        }
    }
}
