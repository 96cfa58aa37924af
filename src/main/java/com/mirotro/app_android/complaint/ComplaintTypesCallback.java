/*
 * Fills ComplaintAddActivity's complaint type list from the server and then opens the type picker.
 * typeList is replaced with the reply, and each type's typeName is added to typeNames in the same
 * order, so a picker index points at the matching type.
 */
package com.mirotro.app_android.complaint;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetComplaintTypesMsgRsp;

class ComplaintTypesCallback extends RxSubscriber {
    final ComplaintAddActivity activity;

    ComplaintTypesCallback(ComplaintAddActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        GetComplaintTypesMsgRsp getComplaintTypesMsgRsp = (GetComplaintTypesMsgRsp) o;
        if (getComplaintTypesMsgRsp != null) {
            if (getComplaintTypesMsgRsp.complaintTypeList != null) {
                activity.typeList.clear();
                activity.typeList.addAll(getComplaintTypesMsgRsp.complaintTypeList);
                for (int i = 0; i < activity.typeList.size(); i++) {
                    // Concatenating with "" turns each typeName into a String for the picker, so a
                    // null name becomes the text null.
                    activity.typeNames.add("" + activity.typeList.get(i).typeName);
                }
                // The picker opens only after the names are loaded; a null reply or a null type
                // list leaves it closed.
                activity.showTypePicker();
            }
        }
    }
}
