/*
 * Handles the title bar's right text by opening ReleaseStripAddActivity for a result with request
 * code 1. On success, AddOutpassCallback answers that request with result code 1 and a "refresh"
 * extra.
 */
package com.mirotro.app_android.service;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.widget.TitleBarView;

class ReleaseStripAddClickListener implements TitleBarView.OnRightTextOnClickListener {
    final ReleaseStripActivity owner;

    ReleaseStripAddClickListener(ReleaseStripActivity owner) {
        this.owner = owner;
    }

    @Override
    public void OnClick(View v) {
        Intent intent = new Intent(owner, ReleaseStripAddActivity.class);
        owner.startActivityForResult(intent, 1);
    }
}
