/*
 * Receives the access-rights response for HouseMyActivity and mirrors it into three places the
 * activity owns: the in-memory accessRightList, the rights table behind accessRightDao and the
 * device table behind accessDeviceDao. Each successful response replaces all three wholesale
 * rather than merging, so after onSuccess they hold only what the response carried. Rights are
 * copied field by field into AccessRightBean2, and devices are gathered from every right into
 * DeviceBean rows. A network error leaves all three untouched.
 */
package com.mirotro.app_android.house;

import com.mirotro.app_android.entity.AccessRightBean2;
import com.mirotro.app_android.entity.DeviceBean;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.data.AccessRight;
import com.mirotro.appweb.messages.GetAccessRightMsgRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activity only to reach its list and DAOs; it keeps no state of its own.
 */
class AccessRightCallback extends RxSubscriber {
        final HouseMyActivity activity;

        AccessRightCallback(HouseMyActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(Object t) {
            // The cast assumes the reply is a GetAccessRightMsgRsp; any other object type throws
            // ClassCastException here.
            GetAccessRightMsgRsp rsp = (GetAccessRightMsgRsp) t;

            // A null, missing or empty right list clears the rights table, the device table
            // and accessRightList.
            if(rsp==null||rsp.rightList==null||rsp.rightList.size()<=0){
                activity.accessRightDao.deleteAll();
                activity.accessDeviceDao.deleteAll();
                activity.accessRightList.clear();
            }else {
                //先清除所有权限
                activity.accessRightList.clear();

                //更新权限
                for(AccessRight right: rsp.rightList){
                    // Only these eleven fields carry over into the bean; each right's deviceList
                    // is turned into device rows in the second loop below.
                    AccessRightBean2 myAccessRight=new AccessRightBean2();
                    myAccessRight.rightType=right.rightType;
                    myAccessRight.commId=right.commId;
                    myAccessRight.commName=right.commName;
                    myAccessRight.gateId=right.gateId;
                    myAccessRight.gateCode=right.gateCode;
                    myAccessRight.gateName=right.gateName;
                    myAccessRight.unitId=right.unitId;
                    myAccessRight.unitCode=right.unitCode;
                    myAccessRight.unitName=right.unitName;
                    myAccessRight.deviceIds=right.deviceIds;
                    myAccessRight.rightName=right.rightName;
                    activity.accessRightList.add(myAccessRight);
                }
                //重新插入权限表
                activity.accessRightDao.deleteAll();
                // deleteAll before insertInTx keeps rights from an earlier sync from lingering,
                // and insertInTx writes the whole rebuilt list in one transaction.
                activity.accessRightDao.insertInTx(activity.accessRightList);

                //重新插入设备表
                List<DeviceBean> deviceList = new ArrayList<>();
                // Devices are flattened across all rights, so a device listed under two rights
                // gives two rows. A right whose deviceList is null adds no devices.
                for (int i = 0; i < rsp.rightList.size(); i++) {
                    if (rsp.rightList.get(i).deviceList == null) {
                        continue;
                    }
                    for (int j = 0; j < rsp.rightList.get(i).deviceList.size(); j++) {
                        DeviceBean bean = new DeviceBean();
                        bean.deviceId = rsp.rightList.get(i).deviceList.get(j).deviceId;
                        bean.deviceCode = rsp.rightList.get(i).deviceList.get(j).deviceCode;
                        bean.deviceName = rsp.rightList.get(i).deviceList.get(j).deviceName;
                        bean.bluetoothAddr= rsp.rightList.get(i).deviceList.get(j).bluetoothAddr;
                        bean.bluetoothName= rsp.rightList.get(i).deviceList.get(j).bluetoothName;
                        bean.wifiName = rsp.rightList.get(i).deviceList.get(j).wifiName;
                        bean.longitude= rsp.rightList.get(i).deviceList.get(j).longitude;
                        bean.latitude= rsp.rightList.get(i).deviceList.get(j).latitude;
                        ((List) deviceList).add(bean);
                    }
                }
                // Same clear-then-insert order as the rights table; for example, two rights with 3
                // and 2 devices leave the table with 5 rows.
                activity.accessDeviceDao.deleteAll();
                activity.accessDeviceDao.insertInTx(deviceList);
            }
        }

        /**
         * Left empty, so a failed request keeps the last synced rights and devices in the list and
         * both tables.
         */
        @Override
        public void onNetError() {
        }
    }
