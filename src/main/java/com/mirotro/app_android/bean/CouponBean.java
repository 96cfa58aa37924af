package com.mirotro.app_android.bean;

import com.mirotro.appweb.data.Coupon;

/**
 * A server Coupon plus the list screen's edit-mode and selection flags.
 */
public class CouponBean extends Coupon {
    private boolean isEdit;
    private boolean isSelect;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
