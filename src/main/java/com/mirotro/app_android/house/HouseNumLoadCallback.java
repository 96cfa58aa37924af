/*
 * Fills the house-number screen from a unit's house-list reply. Both the activity's full list and
 * its filtered list are cleared, then refilled with one HouseSelectBean per house, so a reload
 * replaces the old entries instead of appending to them. An empty or missing list clears both
 * lists, refreshes the adapter and shows the no-data view. A network error shows the error view
 * and empties only the filtered list before the refresh.
 */
package com.mirotro.app_android.house;

import com.mirotro.app_android.bean.HouseSelectBean;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.House;
import com.mirotro.appweb.messages.GetUnitHousesMsgRsp;

class HouseNumLoadCallback extends RxSubscriber
{
    final HouseNumActivity activity;

    HouseNumLoadCallback(HouseNumActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o)
    {
        GetUnitHousesMsgRsp houses = (GetUnitHousesMsgRsp) o;
        if (houses.houseList != null && houses.houseList.size() > 0)
        {
            activity.noDataView.removeNoDataView();
            activity.netErrorView.removeNetErrorView();

            activity.filteredHouses.clear();
            activity.houses.clear();
            if (houses.houseList != null && houses.houseList != null)
            {
                for (House house : houses.houseList)
                {
                    HouseSelectBean bean = new HouseSelectBean();
                    bean.houseId = house.houseId;
                    bean.unitId = house.unitId;
                    bean.houseNo = house.houseNo;
                    bean.houseName = house.houseName;
                    // Each bean takes its unit name from the launching intent's "unitName" extra,
                    // not from the reply, so every house on this screen carries the same unit
                    // name.
                    bean.unitName = activity.getIntent().getStringExtra("unitName");
                    activity.houses.add(bean);
                    activity.filteredHouses.add(bean);
                }
            }

            if (activity.filteredHouses != null && activity.filteredHouses.size() > 0)
            {
                activity.noDataView.removeNoDataView();
                // The adapter is refreshed only on this branch; when nothing was added, the
                // no-data view is shown and the adapter is left as it was.
                activity.refreshAdapter();
            }
            else
            {
                activity.noDataView.addNoDataView();
            }
        }
        else
        {
            activity.filteredHouses.clear();
            activity.houses.clear();
            activity.refreshAdapter();
            activity.noDataView.addNoDataView();
        }
    }

    @Override
    public void onNetError()
    {
        activity.netErrorView.addNetErrorView();
        // Only the filtered list is cleared here, so the full list keeps whatever an earlier
        // successful load put in it.
        activity.filteredHouses.clear();
        activity.refreshAdapter();
    }
}
