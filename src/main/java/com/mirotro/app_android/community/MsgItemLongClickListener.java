/*
 * Opens a confirmation dialog on long press and passes this listener and the row position to
 * MsgDeleteDialogListener, which performs the deletion through the activity. Returning true
 * consumes the long press, so no ordinary item click follows it.
 */
package com.mirotro.app_android.community;

import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.dialog.CustomDialog;

class MsgItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MsgActivity activity;

    MsgItemLongClickListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        //删除当前通知
        CustomDialog customDialog = new CustomDialog(activity);
        customDialog.show();
        customDialog.setDialogTitle("确定删除该消息通知?");
        customDialog.setOnDialogClickListener(new MsgDeleteDialogListener(this, position));
        return true;
    }
}
