/*
 * Finishes a house deletion on HouseMyActivity: when the server reports status 1 it removes the
 * row at the captured position from houseList, refreshes the adapter and shows or hides the
 * no-data view depending on whether any houses remain.
 */
package com.mirotro.app_android.house;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.DeleteMyHouseMsgRsp;

class DeleteHouseCallback extends RxSubscriber {
    final HouseMyActivity activity;
    /**
     * Index into houseList captured at the long press; it is used as-is when the reply arrives.
     */
    final int position;

    DeleteHouseCallback(HouseMyActivity activity, LoadingView loadingView, int position) {
        super(loadingView);
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void onSuccess(Object t) {
        DeleteMyHouseMsgRsp rsp = (DeleteMyHouseMsgRsp) t;
        if (rsp != null &&  rsp.status==1) {
            // Removing the last remaining house leaves the list empty, so the else branch shows
            // the no-data view.
            activity.houseList.remove(position);
            if(activity.houseList!=null&&activity.houseList.size()>0){
                activity.noDataView.removeNoDataView();
                activity.adapter.notifyDataSetChanged();
            }else {
                activity.adapter.notifyDataSetChanged();
                activity.noDataView.addNoDataView();
            }

        }
    }
}
