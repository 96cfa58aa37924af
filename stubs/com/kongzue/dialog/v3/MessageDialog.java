// Stand-in for Kongzue DialogV3 (not served by Maven Central): the message dialog.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * A dialog that shows a title and message with an OK button (and a cancel button when given); a button closes it
 * unless its listener returns true.
 */
public class MessageDialog extends BaseDialog {
    protected OnDialogButtonClickListener onOkButtonClickListener;

    public static MessageDialog show(AppCompatActivity context, String title, String message) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.showDialog(messageDialog.builder(context, title, message, "确定", null).create());
        return messageDialog;
    }

    protected AlertDialog.Builder builder(AppCompatActivity context, String title, String message, String okButton, String cancelButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okButton, null);
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, null);
        }
        return builder;
    }

    @Override
    protected void showDialog(AlertDialog alertDialog) {
        super.showDialog(alertDialog);
        Button ok = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (ok != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onOkClick(v)) {
                        doDismiss();
                    }
                }
            });
        }
    }

    /** Returns true to keep the dialog open. */
    protected boolean onOkClick(View v) {
        return onOkButtonClickListener != null && onOkButtonClickListener.onClick(this, v);
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener onOkButtonClickListener) {
        this.onOkButtonClickListener = onOkButtonClickListener;
        return this;
    }
}
