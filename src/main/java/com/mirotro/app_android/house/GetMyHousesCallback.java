/*
 * Loads the user's houses into HouseMyActivity: on success it removes the error view, ends
 * pull-to-refresh, replaces houseList with the response and shows either the list or the no-data
 * view. The adapter is created on the first non-empty load and reused afterwards, bound to the
 * same houseList instance, so notifyDataSetChanged reflects in-place edits. On a network error it
 * shows the error view and empties the list.
 */
package com.mirotro.app_android.house;

import com.mirotro.app_android.adapter.HouseAuditAdapter;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetMyHousesMsgRsp;

class GetMyHousesCallback extends RxSubscriber {
    final HouseMyActivity activity;

    GetMyHousesCallback(HouseMyActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object t) {
        GetMyHousesMsgRsp rsp = (GetMyHousesMsgRsp) t;
        activity.netErrorView.removeNetErrorView();
        // finishRefresh runs for every successful reply, so the pull-to-refresh spinner stops even
        // when the result is empty.
        activity.refreshLayout.finishRefresh();
        // Clearing before addAll replaces the contents instead of appending; a null response or
        // null myHouseList leaves the list empty.
        activity.houseList.clear();
        if (rsp != null && rsp.myHouseList != null) {
            activity.houseList.addAll(rsp.myHouseList);
        }

        if(activity.houseList!=null&&activity.houseList.size()>0){
            activity.noDataView.removeNoDataView();
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            } else {
                // The adapter is bound to houseList itself, so later clear and addAll calls on
                // that list are what notifyDataSetChanged picks up.
                activity.adapter = new HouseAuditAdapter(activity, activity.houseList);
                activity.listView.setAdapter(activity.adapter);
            }
        }else {
            // On empty data with no adapter yet, none is created and only the no-data view shows.
            activity.noDataView.addNoDataView();
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void onNetError() {
        activity.netErrorView.addNetErrorView();
        activity.refreshLayout.finishRefresh();
        // Emptying the list keeps earlier houses from showing under the error view; an adapter is
        // created if needed so the list view is bound.
        activity.houseList.clear();
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.adapter = new HouseAuditAdapter(activity, activity.houseList);
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
