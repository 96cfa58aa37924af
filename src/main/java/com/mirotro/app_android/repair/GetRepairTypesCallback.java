/*
 * Fills the repair form's type picker from the server's list of repair types. It replaces both
 * repairTypes and typeOptions, then opens the picker. A null reply or null list does nothing and
 * leaves the picker closed.
 */
package com.mirotro.app_android.repair;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetRepairTypesMsgRsp;

class GetRepairTypesCallback extends RxSubscriber {

    final RepairAddActivity activity;

    GetRepairTypesCallback(RepairAddActivity activity, LoadingView loading) {
        super(loading);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object value) {
        GetRepairTypesMsgRsp msg = (GetRepairTypesMsgRsp) value;
        if (msg != null && msg.repairTypeList != null) {
            // Both lists are cleared and refilled together so that typeOptions[i] is the label of
            // repairTypes[i]. RepairTypePickerListener relies on this alignment through the index
            // it stores.
            activity.repairTypes.clear();
            activity.typeOptions.clear();
            activity.repairTypes.addAll(msg.repairTypeList);
            for (int i = 0; i < activity.repairTypes.size(); i++) {
                // A null typeName becomes the text "null" here, not an empty label.
                activity.typeOptions.add(activity.repairTypes.get(i).typeName + "");
            }
            activity.showTypePicker();
        }
    }
}
