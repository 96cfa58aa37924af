/*
 * Opens AddOpenActivity when the title bar's right text is tapped, starting it for a result with
 * request code 1 so VisitorActivity receives a result when it closes.
 */
package com.mirotro.app_android.visitor;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.widget.TitleBarView;

class AddOpenClickListener implements TitleBarView.OnRightTextOnClickListener {
    final VisitorActivity activity;

    AddOpenClickListener(VisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View view) {
        Intent addIntent = new Intent(this.activity, AddOpenActivity.class);
        this.activity.startActivityForResult(addIntent, 1);
    }
}
