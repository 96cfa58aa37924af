/*
 * Handles the overdue-fee detail response. It turns each detail line into a WGFChargeFeeDetail so
 * the same PropertyRecordDialog used for payment records can show it, with the fee's overdueId as
 * the dialog's last argument. After the dialog is shown, it deletes the stored PayBean2 row for
 * the current user and this overdueId, re-marks the fragment's read flags and posts a
 * NoticeUpdateEvent. An unconfirmed fee then triggers a first-page reload of the overdue list.
 */
package com.mirotro.app_android.propertypay;

import com.mirotro.app_android.event.NoticeUpdateEvent;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.PayBean2;
import com.mirotro.app_android.dialog.PropertyRecordDialog;
import com.mirotro.app_android.gen.PayBeanDao;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.WGFChargeFeeDetail;
import com.mirotro.appweb.data.WGFOverdueFee;
import com.mirotro.appweb.messages.WGFGetOverdueFeeDetailMsgRsp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class OverdueFeeDetailCallback extends RxSubscriber {
    final WGFOverdueFee fee;
    final OverdueFeeFragment fragment;

    OverdueFeeDetailCallback(OverdueFeeFragment fragment, LoadingView loadingView, WGFOverdueFee fee) {
        super(loadingView);
        this.fragment = fragment;
        this.fee = fee;
    }

    /**
     * 获取待缴费明细
     */
    @Override
    protected void onSuccess(Object response) {
        WGFGetOverdueFeeDetailMsgRsp msgRsp = (WGFGetOverdueFeeDetailMsgRsp) response;
        List<WGFChargeFeeDetail> feeList = new ArrayList<WGFChargeFeeDetail>();
        // Nothing at all happens unless the response has at least one detail line.
        if (msgRsp != null && msgRsp.detailList.size() > 0) {
            for (int i = 0; i < msgRsp.detailList.size(); i++) {
                WGFChargeFeeDetail feeDetail = new WGFChargeFeeDetail();
                feeDetail.itemId = msgRsp.detailList.get(i).itemId;
                // The overdueId goes into the chargeId slot, because the dialog takes charge-fee
                // details.
                feeDetail.chargeId = msgRsp.detailList.get(i).overdueId;
                feeDetail.itemName = msgRsp.detailList.get(i).itemName;
                feeDetail.amount = msgRsp.detailList.get(i).amount;
                feeDetail.period = msgRsp.detailList.get(i).period;
                feeDetail.remark = msgRsp.detailList.get(i).remark;
                feeList.add(feeDetail);
            }
            PropertyRecordDialog dialog = new PropertyRecordDialog(fragment.getActivity(),
                fee.peroidName, feeList, fee.overdueId);
            dialog.show();

            // 更新列表的显示状态
            fragment.daoSession = BaseApplication.getInstance().getDaoSession();
            fragment.payBeanDao = fragment.daoSession.getPayBeanDao();
            // 删除存库
            PayBean2 data = fragment.payBeanDao.queryBuilder().where(PayBeanDao.Properties.userId.eq(SpUtil.get(fragment.getActivity()
                , "userId", "")), PayBeanDao.Properties.overdueId.eq(fee.overdueId)).unique();
            // unique() expects at most one stored row per user and overdueId. Only when a row is
            // found does the list get redrawn and the event get posted.
            if (data != null) {
                fragment.payBeanDao.delete(data);
                fragment.refreshAdapter();
                EventBus.getDefault().post(new NoticeUpdateEvent(3));
            }
            // lastTime is reset before loading, so OverdueFeesCallback replaces the list rather
            // than appending to it.
            if (!fee.confirmed) {
                fragment.lastTime = 0;
                fragment.loadOverdueFees(false);
            }
        }
    }
}
