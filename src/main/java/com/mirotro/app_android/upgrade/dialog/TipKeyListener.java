/*
 * Blocks the Back key for UpdateTipDialog by returning true for a Back event whose repeat count is
 * 0; other keys fall through to default handling.
 */
package com.mirotro.app_android.upgrade.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 升级提醒对话框 物理返回键监听器
 */
class TipKeyListener implements DialogInterface.OnKeyListener {
    final UpdateTipDialog dialog;

    TipKeyListener(UpdateTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
