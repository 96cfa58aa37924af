/*
 * Handles a tap on a remote-open list item. It stores the tapped entry's first-device coordinates
 * in the fragment and refuses with a toast when a positive distance limit is exceeded. Otherwise
 * it opens a confirmation dialog answered through AccessRightDeleteListener.
 */
package com.mirotro.app_android.visitor;

import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.app_android.util.GeoUtil;
import com.mirotro.app_android.util.ToastUtils;

/**
 * 远程开门按钮列表单击事件
 */
class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final RemoteFragment fragment;

    DeviceItemClickListener(RemoteFragment remoteFragment) {
        this.fragment = remoteFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // deviceList must hold at least one device, since index 0 is read; its longitude goes into
        // lastAccuracy and its latitude into lastAltitude.
        fragment.lastAccuracy = fragment.accessRights.get(position).deviceList.get(0).longitude;
        fragment.lastAltitude = fragment.accessRights.get(position).deviceList.get(0).latitude;
        // The calculateDistance result is multiplied by 1000 before being compared with
        // distanceThreshold; a threshold of 0 or less skips the check entirely.
        if (fragment.distanceThreshold > 0
                && GeoUtil.calculateDistance(fragment.longitude, fragment.latitude,
                fragment.lastAccuracy, fragment.lastAltitude) * 1000 > fragment.distanceThreshold) {
            // 超出远程开门限制距离
            ToastUtils.showShortToast(fragment.getActivity(), "该位置超出门禁机远程开门限制距离!");
            return;
        }
        CustomDialog customDialog = new CustomDialog(fragment.getActivity());
        customDialog.show();
        String doorName = fragment.accessRightBeans.get(position).rightName;
        customDialog.setDialogTitle("确认开启" + doorName + "?");
        customDialog.setOnDialogClickListener(new AccessRightDeleteListener(this, position));
    }
}
