/*
 * Applies the reply to a request for the user's houses to RepairHouseActivity. On success it hides
 * the network-error view, ends the refresh animation, replaces houses with the reply's
 * myHouseList, and shows or hides the empty-state view. On a network error it shows the error view
 * and empties the list. In both paths the HouseAuditAdapter is created on first use over the
 * activity's houses list and is afterwards only notified.
 */
package com.mirotro.app_android.repair;

import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.adapter.HouseAuditAdapter;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetMyHousesMsgRsp;

class RepairHouseCallback extends RxSubscriber {
    final RepairHouseActivity houseActivity;

    RepairHouseCallback(RepairHouseActivity houseActivity, LoadingView loadingView) {
        super(loadingView);
        this.houseActivity = houseActivity;
    }

    @Override
    protected void onSuccess(Object data)
    {
        GetMyHousesMsgRsp getMyHousesMsgRsp = (GetMyHousesMsgRsp)data;
        ((BaseHeadActivity)houseActivity).netErrorView.removeNetErrorView();
        houseActivity.refreshLayout.finishRefresh();

        // Clearing before adding makes each successful reply replace the list. A null reply or a
        // null myHouseList leaves it empty, which leads to the no-data view.
        houseActivity.houses.clear();
        if(getMyHousesMsgRsp != null && getMyHousesMsgRsp.myHouseList != null)
        {
            houseActivity.houses.addAll(getMyHousesMsgRsp.myHouseList);
        }

        if(houseActivity.houses != null && houseActivity.houses.size() > 0)
        {
            ((BaseHeadActivity)houseActivity).noDataView.removeNoDataView();
            if(houseActivity.adapter != null)
            {
                houseActivity.adapter.notifyDataSetChanged();
            }
            else
            {
                houseActivity.adapter = new HouseAuditAdapter(houseActivity, houseActivity.houses);
                houseActivity.listView.setAdapter(houseActivity.adapter);
            }
        }
        else
        {
            ((BaseHeadActivity)houseActivity).noDataView.addNoDataView();
            if(houseActivity.adapter != null)
            {
                houseActivity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNetError()
    {
        ((BaseHeadActivity)houseActivity).netErrorView.addNetErrorView();
        houseActivity.refreshLayout.finishRefresh();
        // After the list is emptied, the adapter is still created if missing, so the list shows no
        // rows even when no earlier reply had set one up.
        houseActivity.houses.clear();
        if(houseActivity.adapter != null)
        {
            houseActivity.adapter.notifyDataSetChanged();
        }
        else
        {
            houseActivity.adapter = new HouseAuditAdapter(houseActivity, houseActivity.houses);
            houseActivity.listView.setAdapter(houseActivity.adapter);
        }
    }
}
