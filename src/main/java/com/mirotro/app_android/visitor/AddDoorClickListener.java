/*
 * Handles the title bar's right-text click for VisitorNewActivity by opening AddOpenActivity with
 * request code 1, so that activity receives the result.
 */
package com.mirotro.app_android.visitor;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.widget.TitleBarView;

class AddDoorClickListener implements TitleBarView.OnRightTextOnClickListener {
    final VisitorNewActivity activity;

    AddDoorClickListener(VisitorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        Intent intent = new Intent(activity, AddOpenActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
