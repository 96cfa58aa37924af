/*
 * Deletes a complaint after the user confirms the dialog opened by ComplaintItemLongClickListener.
 */
package com.mirotro.app_android.complaint;

import com.mirotro.app_android.dialog.CustomDialog;

class ComplaintDeleteConfirmListener implements CustomDialog.OnDialogClickListener {

    final ComplaintItemLongClickListener listener;
    final int position;

    ComplaintDeleteConfirmListener(ComplaintItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onDialogClick(boolean isOk) {
        if (isOk) {
            // The long-pressed position indexes activity.complaints directly. The complaint is
            // read when the user confirms, not when the dialog opened.
            listener.activity.deleteComplaint(listener.activity.complaints.get(position));
        }
    }
}
