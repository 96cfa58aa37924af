package com.mirotro.app_android.house;

import com.bigkoo.pickerview.d.d_2;

class HouseUserAddPickerListener implements d_2
{
    final HouseUserAddAty activity;

    HouseUserAddPickerListener(HouseUserAddAty activity) {
        this.activity = activity;
    }

    @Override
    public void a(int options1, int option2, int options3)
    {
    }
}
