/*
 * Relays the audit dialog's answer: a confirmed dialog makes the adapter send an audit request for
 * the clicked row, and a cancelled one does nothing.
 */
package com.mirotro.app_android.adapter;

import com.mirotro.app_android.dialog.CustomDialog;

class AuditDialogListener implements CustomDialog.OnDialogClickListener {
    final AuditClickListener clickListener;

    AuditDialogListener(AuditClickListener auditClickListener) {
        this.clickListener = auditClickListener;
    }

    @Override
    public void onDialogClick(boolean confirmed) {
        if (confirmed) {
            this.clickListener.adapter.auditUser(this.clickListener.position);
        }
    }
}
