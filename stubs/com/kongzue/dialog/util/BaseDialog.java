// Stand-in for Kongzue DialogV3 (not served by Maven Central): common base of the dialogs, built on android.app.AlertDialog.
package com.kongzue.dialog.util;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.kongzue.dialog.interfaces.OnDismissListener;

public abstract class BaseDialog {
    protected AlertDialog dialog;
    protected OnDismissListener onDismissListener;

    /** Shows the built dialog and reports its dismissal to onDismissListener. */
    protected void showDialog(AlertDialog alertDialog) {
        dialog = alertDialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        dialog.show();
    }

    public void doDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
