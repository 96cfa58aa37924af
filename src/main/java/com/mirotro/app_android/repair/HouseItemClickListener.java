/*
 * Decides whether a tapped house may be chosen and, if so, returns it to the caller. The rule
 * depends on the activity's houseType and on the house's audited, pAudited and roleType fields. An
 * accepted house is put in the result Intent as the Serializable extra "houseUser" with result
 * code 1, and the activity finishes. A refused house only triggers a toast, and the screen stays
 * open.
 */
package com.mirotro.app_android.repair;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.util.ToastUtils;

import java.io.Serializable;

class HouseItemClickListener implements AdapterView.OnItemClickListener {
    final RepairHouseActivity houseActivity;

    HouseItemClickListener(RepairHouseActivity houseActivity) {
        this.houseActivity = houseActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        /**
         * 只有审核通过的房屋才能选择
         */
        if (houseActivity.houseType==1) {
            if (houseActivity.houses.get(position).audited && houseActivity.houses.get(position).pAudited && houseActivity.houses.get(position).roleType==0) {
                Intent intent = new Intent();
                /**
                 * 将HouseUser对象传递回一个activity
                 */
                intent.putExtra("houseUser", (Serializable) houseActivity.houses.get(position));
                houseActivity.setResult(1, intent);
                houseActivity.finish();
            } else if (houseActivity.houses.get(position).audited && houseActivity.houses.get(position).pAudited && houseActivity.houses.get(position).roleType==1) {
                Intent intent = new Intent();
                /**
                 * 将HouseUser对象传递回一个activity
                 */
                intent.putExtra("houseUser", (Serializable) houseActivity.houses.get(position));
                houseActivity.setResult(1, intent);
                houseActivity.finish();
            } else if (houseActivity.houses.get(position).audited && houseActivity.houses.get(position).pAudited && houseActivity.houses.get(position).roleType==2) {
                Intent intent = new Intent();
                /**
                 * 将HouseUser对象传递回一个activity
                 */
                intent.putExtra("houseUser", (Serializable) houseActivity.houses.get(position));
                houseActivity.setResult(1, intent);
                houseActivity.finish();
            } else {
                ToastUtils.showShortToast(houseActivity, "该房屋待审核中,不可选择!");
            }
        } else if (houseActivity.houseType==2) {
            if (houseActivity.houses.get(position).audited && houseActivity.houses.get(position).pAudited && houseActivity.houses.get(position).roleType==0) {
                Intent intent = new Intent();
                /**
                 * 将HouseUser对象传递回一个activity
                 */
                intent.putExtra("houseUser", (Serializable) houseActivity.houses.get(position));
                houseActivity.setResult(1, intent);
                houseActivity.finish();
            }  else {
                ToastUtils.showShortToast(houseActivity, "审核通过的业主才可以添加物品放行!");
            }
        }
        else {
            if (houseActivity.houses.get(position).audited && houseActivity.houses.get(position).pAudited && houseActivity.houses.get(position).roleType==0) {
                Intent intent = new Intent();
                /**
                 * 将HouseUser对象传递回一个activity
                 */
                intent.putExtra("houseUser", (Serializable) houseActivity.houses.get(position));
                houseActivity.setResult(1, intent);
                houseActivity.finish();
            } else {
                ToastUtils.showShortToast(houseActivity, "该房屋待审核中,不可选择!");
            }
        }
    }
}
