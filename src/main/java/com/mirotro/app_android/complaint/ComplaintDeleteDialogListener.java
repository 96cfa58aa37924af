/*
 * Handles the confirmation dialog for a complaint captured when the dialog was created; OK deletes
 * it through the owning activity's deleteComplaint, and cancel leaves it in place.
 */
package com.mirotro.app_android.complaint;

import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.appweb.data.Complaint;

class ComplaintDeleteDialogListener implements CustomDialog.OnDialogClickListener {

    final ComplaintDeleteListener listener;
    /**
     * Because this holds the Complaint itself rather than a position, the target stays fixed even
     * if the list changes before the user answers.
     */
    final Complaint complaint;

    ComplaintDeleteDialogListener(ComplaintDeleteListener listener, Complaint complaint) {
        this.listener = listener;
        this.complaint = complaint;
    }

    @Override
    public void onDialogClick(boolean isOk) {
        if (isOk) {//确定
            listener.activity.deleteComplaint(complaint);
        }
    }
}
