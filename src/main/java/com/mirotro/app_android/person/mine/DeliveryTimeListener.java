/*
 * Takes the window chosen in SelectDeliveryTimeDialog, stores its start and end on OrderActivity
 * and rewrites the delivery time label.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.widget.SelectDeliveryTimeDialog;

class DeliveryTimeListener implements SelectDeliveryTimeDialog.OnTimeListener {

    final OrderActivity activity;

    DeliveryTimeListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTime(long star, long end) {
        activity.deliveryTime1 = star;
        activity.deliveryTime2 = end;
        // The default two-hour text appears only when both bounds are 0. Any other pair, even with
        // one bound 0, is shown as formatted start-end.
        if (activity.deliveryTime1 == 0 && activity.deliveryTime2 == 0) {
            activity.selectTimeText.setText("送货时间:2小时上门");
        } else {
            activity.selectTimeText.setText("送货时间:" + DateUtil.formatTime(activity.deliveryTime1) + "-" + DateUtil.formatTime(activity.deliveryTime2));
        }
    }

}
