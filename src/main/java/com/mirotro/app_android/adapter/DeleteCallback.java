/*
 * Handles the server reply to a delete request: on status 1 it removes the house user at the
 * captured position and redraws the list, which rebinds the remaining rows with their new
 * positions; other statuses change nothing.
 */
package com.mirotro.app_android.adapter;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.DeleteHouseUserMsgRsp;

class DeleteCallback extends RxSubscriber {
    final HouseUserAdapter adapter;
    final int position;

    DeleteCallback(HouseUserAdapter houseUserAdapter, LoadingView loadingView, int i) {
        super(loadingView);
        this.adapter = houseUserAdapter;
        this.position = i;
    }

    @Override
    protected void onSuccess(Object obj) {
        DeleteHouseUserMsgRsp deleteHouseUserMsgRsp = (DeleteHouseUserMsgRsp) obj;
        if (deleteHouseUserMsgRsp.status == 1) {
            this.adapter.houseUsers.remove(this.position);
            this.adapter.notifyDataSetChanged();
        }
    }
}
