/*
 * Handles the server reply to an audit request for the row at position: status 1 marks that house
 * user audited in the adapter's list and redraws the list, while any other status shows the
 * reply's statusText in a short toast.
 */
package com.mirotro.app_android.adapter;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.AuditHouseUserMsgRsp;

class AuditCallback extends RxSubscriber {
    final HouseUserAdapter adapter;
    final int position;

    AuditCallback(HouseUserAdapter houseUserAdapter, LoadingView loadingView, int i) {
        super(loadingView);
        this.adapter = houseUserAdapter;
        this.position = i;
    }

    @Override
    protected void onSuccess(Object obj) {
        AuditHouseUserMsgRsp auditHouseUserMsgRsp = (AuditHouseUserMsgRsp) obj;
        if (auditHouseUserMsgRsp.status == 1) {
            // position is the index captured when the request was sent.
            this.adapter.houseUsers.get(this.position).audited = true;
            this.adapter.notifyDataSetChanged();
            return;
        }
        ToastUtils.showShortToast(this.adapter.context, auditHouseUserMsgRsp.statusText + "");
    }
}
