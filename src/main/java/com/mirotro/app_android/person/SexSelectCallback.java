/*
 * Applies the choice from SexDialog to PersonDetailAty. A value of 0 shows the unset label, 1
 * shows male, and 2 shows female.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.dialog.SexDialog;

class SexSelectCallback implements SexDialog.SexCallback {

    final PersonDetailAty activity;

    SexSelectCallback(PersonDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public void sex(int sex) {
        activity.sex = sex;
        // Only 1 and 2 set infoChanged. Any value outside 0 to 2 is still stored in sex but leaves
        // the label as it was.
        if (activity.sex == 0) {
            activity.sexView.setText("未设置");
        } else if (activity.sex == 1) {
            activity.infoChanged = true;
            activity.sexView.setText("男");
        } else if (activity.sex == 2) {
            activity.infoChanged = true;
            activity.sexView.setText("女");
        }
    }

}
