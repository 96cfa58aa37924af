/*
 * Receives the charge-fee detail response started by ChargeFeeFragment.loadFeeDetail. When the
 * response holds at least one detail line, it opens a PropertyRecordDialog titled with the tapped
 * record's peroidName.
 */
package com.mirotro.app_android.propertypay;

import com.mirotro.app_android.dialog.PropertyRecordDialog;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.WGFChargeFee;
import com.mirotro.appweb.messages.WGFGetChargeFeeDetailMsgRsp;

class ChargeFeeDetailCallback extends RxSubscriber {
    final WGFChargeFee fee;
    final ChargeFeeFragment fragment;

    ChargeFeeDetailCallback(ChargeFeeFragment fragment, LoadingView loadingView, WGFChargeFee fee) {
        super(loadingView);
        this.fragment = fragment;
        this.fee = fee;
    }

    @Override
    protected void onSuccess(Object response) {
        WGFGetChargeFeeDetailMsgRsp rsp = (WGFGetChargeFeeDetailMsgRsp) response;
        // An empty detail list shows no dialog at all. The last dialog argument is null here,
        // while the overdue-fee flow passes the fee's overdueId.
        if (rsp != null && rsp.detailList.size() > 0) {
            PropertyRecordDialog dialog = new PropertyRecordDialog(fragment.getActivity(), this.fee.peroidName, rsp.detailList, null);
            dialog.show();
        }
    }
}
