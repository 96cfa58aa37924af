/*
 * Submit callback of the use-count picker. It shows the chosen label and stores its zero-based
 * position in AddOpenActivity, where submitShare adds one.
 */
package com.mirotro.app_android.visitor;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * 使用次数选择器监听类
 */

class CountPickerListener implements OnOptionsSelectListener {
    final AddOpenActivity activity;

    CountPickerListener(AddOpenActivity addOpenActivity) {
        this.activity = addOpenActivity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        activity.countText.setText("" + activity.countNames.get(options1));
        activity.countIndex = options1;
    }
}
