/*
 * Blocks the Back key for UpdateDialog by returning true for a Back event whose repeat count is 0,
 * which leaves the dialog open; other keys fall through.
 */
package com.mirotro.app_android.upgrade.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 升级模块 对话框 物理返回键监听器
 */
class UpdateKeyListener implements DialogInterface.OnKeyListener {
    final UpdateDialog dialog;

    UpdateKeyListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
