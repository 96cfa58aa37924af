/*
 * Handles the reply to the access-right request sent by RemoteFragment. On success it stops the
 * pull-to-refresh animation and rebuilds the fragment's in-memory lists from the response. It then
 * replaces the cached rights and devices in the two DAO tables and shows the list through the
 * fragment's adapter. On a network error the error view appears only when nothing is cached to
 * show. All state lives on the fragment, whose package-private fields this class reads and writes
 * directly.
 */
package com.mirotro.app_android.visitor;

import com.mirotro.app_android.entity.AccessRightBean2;
import com.mirotro.app_android.entity.DeviceBean;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.visitor.adapter.AccessRightAdapter;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.AccessRight;
import com.mirotro.appweb.messages.GetAccessRightMsgRsp;

import java.util.ArrayList;
import java.util.Iterator;

class AccessRightCallback extends RxSubscriber {
    final RemoteFragment fragment;

    /**
     * RemoteFragment passes a null loading view when the request comes from pull-to-refresh.
     */
    AccessRightCallback(RemoteFragment fragment, LoadingView loadingView) {
        super(loadingView);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object result) {
        // Finished before anything else so the refresh header stops on every outcome, whether data
        // arrived or not.
        this.fragment.refreshLayout.finishRefresh();
        // A null response, or a null or empty rightList, falls through to the bottom. There both
        // lists and both caches are emptied, the adapter is notified and the no-data view shown.
        GetAccessRightMsgRsp getAccessRightMsgRsp = (GetAccessRightMsgRsp)result;
        if (getAccessRightMsgRsp != null) {
            ArrayList<AccessRight> rightList = getAccessRightMsgRsp.rightList;
            if (rightList != null && rightList.size() > 0) {
                // Both lists are emptied and refilled in place rather than reassigned, so the list
                // object the adapter was constructed with stays the one holding current data.
                this.fragment.accessRightBeans.clear();
                this.fragment.accessRights.clear();
                // accessRights keeps the raw server objects, while accessRightBeans holds the
                // copies that are persisted and displayed.
                this.fragment.accessRights.addAll(getAccessRightMsgRsp.rightList);
                Iterator iterator = getAccessRightMsgRsp.rightList.iterator();

                while(iterator.hasNext()) {
                    AccessRight accessRight = (AccessRight)iterator.next();
                    // Each right is copied field by field into a bean the DAO can store; its
                    // nested deviceList is not copied here but flattened further down.
                    AccessRightBean2 bean2 = new AccessRightBean2();
                    bean2.rightType = accessRight.rightType;
                    bean2.commId = accessRight.commId;
                    bean2.commName = accessRight.commName;
                    bean2.gateId = accessRight.gateId;
                    bean2.gateCode = accessRight.gateCode;
                    bean2.gateName = accessRight.gateName;
                    bean2.unitId = accessRight.unitId;
                    bean2.unitCode = accessRight.unitCode;
                    bean2.unitName = accessRight.unitName;
                    bean2.deviceIds = accessRight.deviceIds;
                    bean2.rightName = accessRight.rightName;
                    this.fragment.accessRightBeans.add(bean2);
                }

                // Delete before insert so the table ends up holding exactly this response's
                // rights, with none left over from earlier syncs.
                this.fragment.accessRightDao.deleteAll();
                this.fragment.accessRightDao.insertInTx(this.fragment.accessRightBeans);
                ArrayList deviceBeans = new ArrayList();

                // Flattens every right's devices into one list. For example, two rights with three
                // and one devices give four DeviceBeans, and a device listed under two rights is
                // added twice.
                for(int i = 0; i < getAccessRightMsgRsp.rightList.size(); ++i) {
                    for(int j = 0; j < getAccessRightMsgRsp.rightList.get(i).deviceList.size(); ++j) {
                        DeviceBean deviceBean = new DeviceBean();
                        deviceBean.deviceId = getAccessRightMsgRsp.rightList.get(i).deviceList.get(j).deviceId;
                        deviceBean.deviceCode = getAccessRightMsgRsp.rightList.get(i).deviceList.get(j).deviceCode;
                        deviceBean.deviceName = getAccessRightMsgRsp.rightList.get(i).deviceList.get(j).deviceName;
                        deviceBean.bluetoothAddr = getAccessRightMsgRsp.rightList.get(i).deviceList.get(j).bluetoothAddr;
                        deviceBean.bluetoothName = getAccessRightMsgRsp.rightList.get(i).deviceList.get(j).bluetoothName;
                        deviceBean.wifiName = getAccessRightMsgRsp.rightList.get(i).deviceList.get(j).wifiName;
                        deviceBean.longitude = getAccessRightMsgRsp.rightList.get(i).deviceList.get(j).longitude;
                        deviceBean.latitude = getAccessRightMsgRsp.rightList.get(i).deviceList.get(j).latitude;
                        deviceBeans.add(deviceBean);
                    }
                }

                // Same delete-then-insert order as the rights table, so only this response's
                // devices remain cached.
                this.fragment.accessDeviceDao.deleteAll();
                this.fragment.accessDeviceDao.insertInTx(deviceBeans);
                // Both overlay views are removed because data is now on screen, whatever state the
                // previous request left them in.
                this.fragment.noDataView.removeNoDataView();
                this.fragment.netErrorView.removeNetErrorView();
                // The first successful load creates the adapter and attaches it; later loads only
                // notify it of the changed list.
                if (this.fragment.adapter == null) {
                    this.fragment.adapter = new AccessRightAdapter(this.fragment.getActivity(), this.fragment.accessRightBeans);
                    this.fragment.listView.setAdapter(this.fragment.adapter);
                } else {
                    this.fragment.adapter.notifyDataSetChanged();
                }

                return;
            }
        }

        this.fragment.accessRightBeans.clear();
        this.fragment.accessRights.clear();
        this.fragment.accessRightDao.deleteAll();
        this.fragment.accessDeviceDao.deleteAll();
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
        this.fragment.noDataView.addNoDataView();
    }

    @Override
    public void onNetError() {
        this.fragment.refreshLayout.finishRefresh();
        // Rights loaded from the database count as data, so a failed refresh leaves them visible
        // instead of covering them with the error view.
        if (this.fragment.accessRightBeans == null || this.fragment.accessRightBeans.size() == 0) {
            this.fragment.netErrorView.addNetErrorView();
        }

    }
}
