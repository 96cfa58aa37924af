/*
 * Handles a tap on a member row's audit button by opening a confirmation dialog whose message
 * includes that user's name in parentheses. The dialog's answer goes to an AuditDialogListener,
 * which reads this object's adapter and position to send the audit request.
 */
package com.mirotro.app_android.adapter;

import android.view.View;

import com.mirotro.app_android.dialog.CustomDialog;

class AuditClickListener implements View.OnClickListener {
    final HouseUserAdapter adapter;
    final int position;

    AuditClickListener(HouseUserAdapter houseUserAdapter, int i) {
        this.adapter = houseUserAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        CustomDialog customDialog = new CustomDialog(this.adapter.context);
        customDialog.show();
        customDialog.setDialogTitle("\u5ba1\u6838\u5e10\u53f7");
        customDialog.setDialogText("\u786e\u5b9a\u5ba1\u6838\u8be5\u623f\u5c4b\u4e0b\u7684\u5e10\u53f7(" + this.adapter.houseUsers.get(this.position).name + ")?");
        customDialog.setOnDialogClickListener(new AuditDialogListener(this));
    }
}
