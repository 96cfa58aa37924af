// Stand-in for Kongzue DialogV3 (not served by Maven Central): the input dialog.
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.InputInfo;

/**
 * A MessageDialog with an input box; OK hands the text to its OnInputDialogButtonClickListener.
 */
public class InputDialog extends MessageDialog {
    /**
     * A plain AlertDialog with an EditText as its view, not the library's styled layout.
     * setInputInfo applies only the input type, and a type of 0 keeps the box's default.
     */
    private EditText inputBox;
    private OnInputDialogButtonClickListener onInputOkButtonClickListener;

    public static InputDialog show(AppCompatActivity context, String title, String message, String okButton, String cancelButton) {
        InputDialog inputDialog = new InputDialog();
        inputDialog.inputBox = new EditText(context);
        inputDialog.showDialog(inputDialog.builder(context, title, message, okButton, cancelButton)
                .setView(inputDialog.inputBox).create());
        return inputDialog;
    }

    @Override
    protected boolean onOkClick(View v) {
        return onInputOkButtonClickListener != null
                && onInputOkButtonClickListener.onClick(this, v, inputBox.getText().toString());
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        if (inputInfo.getInputType() != 0) {
            inputBox.setInputType(inputInfo.getInputType());
        }
        return this;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener onOkButtonClickListener) {
        this.onInputOkButtonClickListener = onOkButtonClickListener;
        return this;
    }

    public InputDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
