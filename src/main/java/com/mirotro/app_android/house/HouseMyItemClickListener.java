/*
 * Handles a tap on a house row: it toasts any pending review state, then opens HouseUserActivity
 * with the row's houseId only when roleType is 0, and otherwise toasts that non-owners cannot view
 * the house.
 */
package com.mirotro.app_android.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.util.ToastUtils;

class HouseMyItemClickListener implements AdapterView.OnItemClickListener {

    final HouseMyActivity activity;

    HouseMyItemClickListener(HouseMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The review toasts are informational only and do not return, so an unreviewed house with
        // roleType 0 still opens.
        if (!activity.houseList.get(position).audited) {
            ToastUtils.showShortToast(activity, "待业主审核");
        }else if(!activity.houseList.get(position).pAudited){
            ToastUtils.showShortToast(activity, "待物业审核");
        }
        // roleType 0 is the landlord value listed in HouseUserAddAty; HouseUserActivity reads the
        // "houseId" extra set below.
        if (activity.houseList.get(position).roleType == 0) {
            Intent intent = new Intent(activity, HouseUserActivity.class);
            intent.putExtra("houseId", activity.houseList.get(position).houseId);
            activity.startActivity(intent);
        }else {
            ToastUtils.showShortToast(activity,"非业主不能查看房屋信息");
        }


    }
}
