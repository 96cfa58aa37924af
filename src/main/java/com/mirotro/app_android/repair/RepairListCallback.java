/*
 * Applies a page of repairs from the server to RepairListActivity, with lastCreateTime choosing
 * the mode. A value of 0 means refresh: the list is cleared and the refresh animation ends. Any
 * other value means load-more: the reply is appended, and a reply with no repairs tells the
 * refresh layout there are no more pages. A successful reply always ends with loadLocalRepairs and
 * an update of the empty-state view.
 */
package com.mirotro.app_android.repair;

import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetRepairsMsgRsp;

class RepairListCallback extends RxSubscriber {
    final RepairListActivity repairListActivity;

    RepairListCallback(RepairListActivity repairListActivity, LoadingView loadingView) {
        super(loadingView);
        this.repairListActivity = repairListActivity;
    }

    @Override
    protected void onSuccess(Object data)
    {
        GetRepairsMsgRsp getRepairsMsgRsp = (GetRepairsMsgRsp)data;
        ((BaseHeadActivity)repairListActivity).netErrorView.removeNetErrorView();
        // Reset first so that a refresh re-enables load-more after an earlier end, and a later
        // empty page can mark the end again.
        repairListActivity.refreshLayout.setLoadmoreFinished(false);

        if(repairListActivity.lastCreateTime == 0)
        {
            repairListActivity.repairs.clear();
            repairListActivity.refreshLayout.finishRefresh();
        }
        else
        {
            repairListActivity.refreshLayout.finishLoadmore();
            if(getRepairsMsgRsp != null && (getRepairsMsgRsp.repairList == null || getRepairsMsgRsp.repairList.size() == 0))
            {
                repairListActivity.refreshLayout.setLoadmoreFinished(true);
            }
        }
        if(getRepairsMsgRsp != null && getRepairsMsgRsp.repairList != null)
        {
            repairListActivity.repairs.addAll(getRepairsMsgRsp.repairList);
        }
        if(repairListActivity.repairs != null && repairListActivity.repairs.size() > 0)
        {
            ((BaseHeadActivity)repairListActivity).noDataView.removeNoDataView();
            repairListActivity.loadLocalRepairs();
        }
        else
        {
            ((BaseHeadActivity)repairListActivity).noDataView.addNoDataView();
            repairListActivity.loadLocalRepairs();
        }
    }

    @Override
    public void onNetError()
    {
        ((BaseHeadActivity)repairListActivity).netErrorView.addNetErrorView();
        repairListActivity.refreshLayout.finishRefresh();
        repairListActivity.refreshLayout.finishLoadmore();
        repairListActivity.repairs.clear();
        repairListActivity.loadLocalRepairs();
    }
}
