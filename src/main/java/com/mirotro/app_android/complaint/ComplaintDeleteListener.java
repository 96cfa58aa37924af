/*
 * Answers a long-press delete request from the complaint list with a confirmation dialog. Handling
 * of the dialog's buttons goes to a dialog listener that holds this listener and the chosen
 * complaint.
 */
package com.mirotro.app_android.complaint;

import com.mirotro.app_android.complaint.adapter.ComplaintListAdapter.OnComplaintDeleteListener;
import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.appweb.data.Complaint;

class ComplaintDeleteListener implements OnComplaintDeleteListener {

    final ComplaintListActivity activity;

    ComplaintDeleteListener(ComplaintListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteRequested(final Complaint complaint) {
        // 提示删除
        CustomDialog dialog = new CustomDialog(activity);
        dialog.show();
        dialog.setDialogTitle("删除该投诉?");
        dialog.setDialogText("");
        // The complaint is captured here so that confirming deletes the same item that was
        // long-pressed.
        dialog.setOnDialogClickListener(new ComplaintDeleteDialogListener(this, complaint));
    }
}
