/*
 * Key listener for ProgressDialog that consumes a plain Back key event so Back does not close the
 * dialog; every other key returns false and keeps its default handling.
 */
package com.mirotro.app_android.upgrade.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 进度条对话框 物理返回键监听器
 */
class ProgressKeyListener implements DialogInterface.OnKeyListener {
    final ProgressDialog dialog;

    ProgressKeyListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The down and up events of one press both have repeat count 0, so both are consumed;
        // repeats from a held key fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //屏蔽物理返回键
            return true;
        }
        return false;
    }
}
