/*
 * Routes clicks from UpdateDialog's two buttons by view id: cancel dismisses the dialog, and
 * confirm hands off to the dialog's callback.
 */
package com.mirotro.app_android.upgrade.dialog;

import android.view.View;

import com.mirotro.app_android.R;

/**
 * 升级模块 对话框 点击事件监听器
 */
class UpdateClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    UpdateClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Confirm calls dialog.callback with no null check, so setCallback has to run before the
        // dialog is shown. Confirming does not dismiss the dialog.
        if (id == R.id.update_cancel) {
            //关闭对话框
            dialog.dismiss();
        } else if (id == R.id.update_ok) {
            //回调升级
            dialog.callback.onConfirm();
        }
    }
}
