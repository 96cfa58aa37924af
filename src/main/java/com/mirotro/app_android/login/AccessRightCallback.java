/*
 * Turns a server access-right reply into local data for the login screen. Each AccessRight is
 * copied field by field into an AccessRightBean2 in the activity's rightList, and that list then
 * replaces the whole access-right table. Next, every device nested in each right is copied into a
 * DeviceBean, and those beans replace the whole device table. A null reply, a null list or an
 * empty list leaves rightList and both tables exactly as they were.
 */
package com.mirotro.app_android.login;

import com.mirotro.app_android.entity.AccessRightBean2;
import com.mirotro.app_android.entity.DeviceBean;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.data.AccessRight;
import com.mirotro.appweb.messages.GetAccessRightMsgRsp;

import java.util.ArrayList;
import java.util.List;

class AccessRightCallback extends RxSubscriber {

    /**
     * The activity whose rightList, accessRightDao and accessDeviceDao this callback fills; it is
     * set once in the constructor.
     */
    final LoginActivity activity;

    AccessRightCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object value) {
        GetAccessRightMsgRsp rightMsgRsp = (GetAccessRightMsgRsp) value;
        // On an empty reply the method returns without clearing anything, so rights cached earlier
        // stay usable.
        if (rightMsgRsp != null && rightMsgRsp.rightList != null && rightMsgRsp.rightList.size() > 0) {
            // Cleared first so that a second reply replaces the list instead of appending to it.
            activity.rightList.clear();
            for (AccessRight accessRight : rightMsgRsp.rightList) {
                AccessRightBean2 accessRightBean = new AccessRightBean2();
                accessRightBean.rightType = accessRight.rightType;
                accessRightBean.commId = accessRight.commId;
                accessRightBean.commName = accessRight.commName;
                accessRightBean.gateId = accessRight.gateId;
                accessRightBean.gateCode = accessRight.gateCode;
                accessRightBean.gateName = accessRight.gateName;
                accessRightBean.unitId = accessRight.unitId;
                accessRightBean.unitCode = accessRight.unitCode;
                accessRightBean.unitName = accessRight.unitName;
                accessRightBean.deviceIds = accessRight.deviceIds;
                accessRightBean.rightName = accessRight.rightName;
                activity.rightList.add(accessRightBean);
            }

            //存储授权表
            activity.accessRightDao.deleteAll();
            // This runs right after deleteAll, so the table ends up holding exactly the rights in
            // rightList; insertInTx writes them in one transaction.
            activity.accessRightDao.insertInTx(activity.rightList);

            //解析获取蓝牙的设备信息
            List<DeviceBean> deviceBeans = new ArrayList<>();
            // Devices are read from the raw reply because deviceList is not copied into the beans.
            // Devices from all rights go into one flat list, so rights with 2 and 3 devices give 5
            // beans, and a device listed under two rights is stored twice.
            for (int i = 0; i < rightMsgRsp.rightList.size(); i++) {
                for (int j = 0; j < rightMsgRsp.rightList.get(i).deviceList.size(); j++) {
                    DeviceBean deviceBean = new DeviceBean();
                    deviceBean.deviceId = rightMsgRsp.rightList.get(i).deviceList.get(j).deviceId;
                    deviceBean.deviceCode = rightMsgRsp.rightList.get(i).deviceList.get(j).deviceCode;
                    deviceBean.deviceName = rightMsgRsp.rightList.get(i).deviceList.get(j).deviceName;
                    deviceBean.bluetoothAddr = rightMsgRsp.rightList.get(i).deviceList.get(j).bluetoothAddr;
                    deviceBean.bluetoothName = rightMsgRsp.rightList.get(i).deviceList.get(j).bluetoothName;
                    deviceBean.wifiName = rightMsgRsp.rightList.get(i).deviceList.get(j).wifiName;
                    deviceBean.longitude = rightMsgRsp.rightList.get(i).deviceList.get(j).longitude;
                    deviceBean.latitude = rightMsgRsp.rightList.get(i).deviceList.get(j).latitude;
                    ((List) deviceBeans).add(deviceBean);
                }
            }

            //存储设备表
            activity.accessDeviceDao.deleteAll();
            // The device table is replaced the same way as the rights table: deleteAll first, then
            // one transactional insert.
            activity.accessDeviceDao.insertInTx(deviceBeans);
        }
    }

    /**
     * This override is empty, so a network error here shows nothing and changes no stored data.
     */
    @Override
    public void onNetError() {

    }
}
