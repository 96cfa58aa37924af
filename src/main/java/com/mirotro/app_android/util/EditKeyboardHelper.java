/*
 * Sets IME actions on a pair of inputs and runs one listener when the last input is submitted.
 */
package com.mirotro.app_android.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框软键盘：第一个输入框的键盘键跳到下一个，最后一个输入框的“完成”键触发动作（如登录）
 */
public class EditKeyboardHelper {
    private ActionListener actionListener;

    /**
     * Only last gets a listener; on first, the IME_ACTION_NEXT option lets the system move focus
     * forward itself.
     */
    public void bind(EditText first, EditText last) {
        first.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        last.setImeOptions(EditorInfo.IME_ACTION_DONE);
        last.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The done key, or Enter on a hardware keyboard, fires the action once.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                // Enter counts only on ACTION_DOWN, so a key press does not fire again on its
                // release.
                if (actionId == EditorInfo.IME_ACTION_DONE || enter) {
                    if (actionListener != null) {
                        actionListener.onAction();
                    }
                    // Returning true marks the action as handled, so the system does not apply its
                    // own done behaviour.
                    return true;
                }
                // Other actions, such as Next, are left to the system.
                return false;
            }
        });
    }

    /**
     * The listener is read at each action, so it can be set before or after bind.
     */
    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public interface ActionListener {
        void onAction();
    }
}
