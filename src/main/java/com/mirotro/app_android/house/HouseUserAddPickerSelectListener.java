/*
 * Applies a confirmed identity choice from the option picker. The activity's role type becomes the
 * first-level index plus one, and the identity text shows the chosen option.
 */
package com.mirotro.app_android.house;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

class HouseUserAddPickerSelectListener implements OnOptionsSelectListener
{
    final HouseUserAddAty activity;
    final List options;

    HouseUserAddPickerSelectListener(HouseUserAddAty activity, List options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        activity.roleType = options1 + 1;
        // For example, picking index 0 stores role type 1 and shows options.get(0). The second and
        // third levels are ignored.
        activity.identityText.setText("" + options.get(options1));
    }
}
