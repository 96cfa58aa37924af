package com.mirotro.app_android.house;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.widget.TitleBarView;

/**
 * Title-bar "添加" of HouseUserActivity: adds a family member or tenant to the same house.
 * Request code 1 pairs with AddHouseUserCallback's result code 1 and result=true, on which
 * HouseUserActivity reloads its list.
 */
class HouseUserAddClickListener implements TitleBarView.OnRightTextOnClickListener {
    final HouseUserActivity activity;

    HouseUserAddClickListener(HouseUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        Intent intent = new Intent(activity, HouseUserAddAty.class);
        intent.putExtra("houseId", activity.getIntent().getStringExtra("houseId"));
        activity.startActivityForResult(intent, 1);
    }
}
