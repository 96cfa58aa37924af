/*
 * Submit callback shared by the start and end pickers of AddOpenActivity. Style 0 validates and
 * stores the start, and any other value stores the end. Each accepted time goes both into the
 * activity field and onto its label.
 */
package com.mirotro.app_android.visitor;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.ToastUtils;

import java.util.Date;

/**
 * 时间选择器监听类
 */

class TimePickerListener implements OnTimeSelectListener {
    final int style;
    final AddOpenActivity activity;

    TimePickerListener(AddOpenActivity addOpenActivity, int style) {
        this.activity = addOpenActivity;
        this.style = style;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        if (style == 0) { // 起始时间
            if (activity.endTime > 0 && (date.getTime() > activity.endTime)) { // 检测结束时间
                ToastUtils.showShortToast(activity, "起始时间不能晚于结束时间!");
                return;
            }
            // A start more than one minute before now is rejected; for example, a pick 30 seconds
            // in the past is still accepted.
            if (date.getTime() + 60 * 1000 < System.currentTimeMillis()) { // 检测当前时间
                ToastUtils.showShortToast(activity, "起始时间需早于当前时间!");
                return;
            }
            activity.startTime = date.getTime();
            activity.startText.setText("" + DateUtil.formatTime(date.getTime()));
        } else { // 结束时间
            long endTime = date.getTime();
            // An end before the start is taken as the next day; for example, start 22:00 and end
            // 06:00 gives 06:00 plus 86400000 ms.
            if (endTime < activity.startTime) { // 结束时间早于开始时间
                activity.endTime = date.getTime() + 24 * 60 * 60 * 1000; // 结束时间自动加1天
                activity.endText.setText("" + DateUtil.formatTime(activity.endTime));
            } else {
                activity.endTime = date.getTime();
                activity.endText.setText("" + DateUtil.formatTime(activity.endTime));
            }
        }
    }
}
