// Stand-in for Kongzue DialogV3 (not served by Maven Central): input dialog button callback.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Input dialog button callback with the text entered; returning true keeps the dialog open.
 */
public interface OnInputDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v, String inputStr);
}
