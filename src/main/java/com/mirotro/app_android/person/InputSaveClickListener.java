/*
 * Checks PersonInputAty's text before the title bar's save action is allowed to call submit().
 */
package com.mirotro.app_android.person;

import android.view.View;

import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.TitleBarView;

class InputSaveClickListener implements TitleBarView.OnRightTextOnClickListener {

    final PersonInputAty activity;

    InputSaveClickListener(PersonInputAty activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        // Empty input prompts for the field named by title. Input equal to the original name
        // prompts for an edit instead; for example, name "Li" with input "Li" stops at the second
        // toast. When name is null, only emptiness is checked.
        if (activity.inputView.getText().toString().length() == 0) {
            ToastUtils.showShortToast(activity, "请输入您的" + activity.title);
            return;
        }
        if (activity.name != null && activity.name.equals(activity.inputView.getText().toString())) {//没有进行更改
            ToastUtils.showShortToast(activity, "请编辑您的" + activity.title);
            return;
        }
        activity.submit();
    }

}
