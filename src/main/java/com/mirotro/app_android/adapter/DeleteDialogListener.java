/*
 * Relays the delete dialog's answer: only a confirmed dialog asks the adapter to send a delete
 * request for the row recorded by this listener's click listener.
 */
package com.mirotro.app_android.adapter;

import com.mirotro.app_android.dialog.CustomDialog;

class DeleteDialogListener implements CustomDialog.OnDialogClickListener {
    final DeleteClickListener clickListener;

    DeleteDialogListener(DeleteClickListener deleteClickListener) {
        this.clickListener = deleteClickListener;
    }

    @Override
    public void onDialogClick(boolean confirmed) {
        if (confirmed) {
            this.clickListener.adapter.deleteUser(this.clickListener.position);
        }
    }
}
