/*
 * Populates the house-user list after a fetch or a pull-to-refresh. On success it ends the
 * refresh, removes the error and loading views, and replaces the activity's users with those in
 * the reply. It then shows or hides the no-data view and either notifies the existing adapter or
 * creates one on the first load. On a network error it shows the error view, ends the refresh and
 * empties the list, creating and binding an adapter if none exists.
 */
package com.mirotro.app_android.house;

import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.adapter.HouseUserAdapter;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetHouseUsersMsgRsp;

class HouseUserListCallback extends RxSubscriber
{
    final HouseUserActivity activity;

    HouseUserListCallback(HouseUserActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o)
    {
        GetHouseUsersMsgRsp getHouseUsersMsgRsp = (GetHouseUsersMsgRsp) o;
        ((BaseHeadActivity) activity).netErrorView.removeNetErrorView();
        // The refresh is finished on success as well as on error, so the pull-to-refresh spinner
        // stops whatever the outcome.
        activity.refreshLayout.finishRefresh();
        ((BaseHeadActivity) activity).loadingView.removeLoadingView();
        // The list is emptied before the reply's users are added, so a refresh replaces the users
        // instead of appending to them.
        activity.users.clear();
        activity.users.addAll(getHouseUsersMsgRsp.houseUserList);
        if (activity.users != null && activity.users.size() > 0)
        {
            ((BaseHeadActivity) activity).noDataView.removeNoDataView();
            if (activity.adapter != null)
            {
                activity.adapter.notifyDataSetChanged();
            }
            else
            {
                // The adapter is built once, with the base activity's loading view; later loads
                // reuse it through notifyDataSetChanged.
                activity.adapter = new HouseUserAdapter(activity, activity.users, ((BaseHeadActivity) activity).loadingView);
                activity.listView.setAdapter(activity.adapter);
            }
        }
        else
        {
            ((BaseHeadActivity) activity).noDataView.addNoDataView();
            if (activity.adapter != null)
            {
                // With no users, an existing adapter is still notified so the emptied list is
                // redrawn; no adapter is created on this path.
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNetError()
    {
        ((BaseHeadActivity) activity).netErrorView.addNetErrorView();
        activity.refreshLayout.finishRefresh();

        activity.users.clear();
        if (activity.adapter != null)
        {
            activity.adapter.notifyDataSetChanged();
        }
        else
        {
            // Creating the adapter here means a failed first load still leaves the list view bound
            // to the now-empty user list.
            activity.adapter = new HouseUserAdapter(activity, activity.users, ((BaseHeadActivity) activity).loadingView);
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
