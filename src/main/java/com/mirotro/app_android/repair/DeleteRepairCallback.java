/*
 * Applies the server's reply to a repair deletion. Only a non-null reply with status 1 changes
 * anything. In that case the repair is removed from the activity's repairs list, loadLocalRepairs
 * is called, and the empty-state view is hidden or shown depending on whether any repairs remain.
 */
package com.mirotro.app_android.repair;

import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Repair;
import com.mirotro.appweb.messages.DeleteRepairMsgRsp;

class DeleteRepairCallback extends RxSubscriber {
    final RepairListActivity repairListActivity;
    final Repair repair;

    DeleteRepairCallback(RepairListActivity repairListActivity, LoadingView loadingView, Repair repair) {
        super(loadingView);
        this.repairListActivity = repairListActivity;
        this.repair = repair;
    }

    @Override
    protected void onSuccess(Object data)
    {
        DeleteRepairMsgRsp deleteRepairMsgRsp = (DeleteRepairMsgRsp)data;
        if( deleteRepairMsgRsp != null && deleteRepairMsgRsp.status == 1)
        {
            repairListActivity.repairs.remove(repair);

            if(repairListActivity.repairs != null && repairListActivity.repairs.size() > 0)
            {
                ((BaseHeadActivity)repairListActivity).noDataView.removeNoDataView();
                repairListActivity.loadLocalRepairs();
                // Keeps lastCreateTime nonzero, equal to the createTime of the last remaining
                // item; with three rows left, that is index 2. RepairListCallback treats a nonzero
                // value as load-more, so the next page is appended rather than replacing the list.
                repairListActivity.lastCreateTime = repairListActivity.repairs.get(repairListActivity.repairs.size() - 1).createTime;
            }
            else
            {
                repairListActivity.loadLocalRepairs();
                ((BaseHeadActivity)repairListActivity).noDataView.addNoDataView();
            }
        }
    }
}
