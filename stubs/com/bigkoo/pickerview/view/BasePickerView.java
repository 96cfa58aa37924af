// Stand-in for Android-PickerView 4.1 (not served by Maven Central): shows a picker as a dialog with title, cancel and submit.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Always shows the picker in an AlertDialog, with the title as its custom title and cancel and
 * submit as dialog buttons. The library instead lays its picker at the bottom of the activity's
 * window unless isDialog is set.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    private AlertDialog mDialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
    }

    /** The picker's content, built anew for each show(). */
    protected abstract View createContentView();

    /** Called when submit is pressed, with the submit button as the clicked view. */
    protected abstract void returnData(View submitView);

    public void show() {
        PickerOptions o = mPickerOptions;
        TextView title = new TextView(o.context);
        title.setText(o.textContentTitle);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(o.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, o.textSizeTitle);
        title.setBackgroundColor(o.bgColorTitle);
        int pad = (int) (12 * o.context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        View content = createContentView();
        content.setBackgroundColor(o.bgColorWheel);

        mDialog = new AlertDialog.Builder(o.context)
                .setCustomTitle(title)
                .setView(content)
                .setNegativeButton(o.textContentCancel, null)
                .setPositiveButton(o.textContentConfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnData(mDialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .create();
        mDialog.setCanceledOnTouchOutside(o.cancelable);
        mDialog.show();
        style(mDialog.getButton(DialogInterface.BUTTON_POSITIVE), o.textColorConfirm);
        style(mDialog.getButton(DialogInterface.BUTTON_NEGATIVE), o.textColorCancel);
    }

    private void style(Button button, int color) {
        if (button != null) {
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        }
    }
}
