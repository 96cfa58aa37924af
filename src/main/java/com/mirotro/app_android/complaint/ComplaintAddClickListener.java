/*
 * Opens the screen for adding a complaint when the title bar's right-hand text is tapped, and
 * launches it for a result from the owning list activity.
 */
package com.mirotro.app_android.complaint;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.widget.TitleBarView;

class ComplaintAddClickListener implements TitleBarView.OnRightTextOnClickListener {

    final ComplaintListActivity activity;

    ComplaintAddClickListener(ComplaintListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View view) {
        // 添加新投诉
        Intent complaintActivity = new Intent(activity, ComplaintAddActivity.class);
        // Request code 1 differs from the 0 used to open a complaint's detail screen, so results
        // from the two screens can be told apart.
        activity.startActivityForResult(complaintActivity, 1);
    }
}
