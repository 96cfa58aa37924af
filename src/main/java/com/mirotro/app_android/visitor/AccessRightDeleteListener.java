/*
 * Handles the answer from the open-door confirmation dialog. On yes, it passes the fragment's
 * accessRightBeans entry at the stored position to requestRemoteOpenDoor. On no, it does nothing.
 */
package com.mirotro.app_android.visitor;

import com.mirotro.app_android.dialog.CustomDialog;

/**
 * 确认远程开门对话框回调
 */
class AccessRightDeleteListener implements CustomDialog.OnDialogClickListener {
    final DeviceItemClickListener outer;
    final int position;

    AccessRightDeleteListener(DeviceItemClickListener deviceItemClickListener, int position) {
        this.outer = deviceItemClickListener;
        this.position = position;
    }

    @Override
    public void onDialogClick(boolean yes) {
        if (yes) {
            outer.fragment.requestRemoteOpenDoor(outer.fragment.accessRightBeans.get(position));
        }
    }
}
