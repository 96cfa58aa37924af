package com.mirotro.app_android.visitor;

import com.bigkoo.pickerview.d.d_2;

/**
 * 空 使用次数选择器监听类
 */

class EmptyCountPickerListener implements d_2 {
    final AddOpenActivity activity;

    EmptyCountPickerListener(AddOpenActivity addOpenActivity) {
        this.activity = addOpenActivity;
    }

    /**
     * Does nothing on purpose; the count is recorded only by CountPickerListener.
     */
    @Override
    public void a(int options1, int option2, int options3) {

    }
}
