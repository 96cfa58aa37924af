/*
 * Fills the unit-selection screen from a community's unit-list reply. Both the full and filtered
 * lists are cleared, then refilled with one HouseSelectBean per unit carrying its unit id,
 * community id, code and name, so the search watcher can filter the full list by name later. An
 * empty or missing list clears both lists, refreshes the adapter and shows the no-data view. A
 * network error shows the error view and empties only the filtered list before refreshing.
 */
package com.mirotro.app_android.house;

import com.mirotro.app_android.bean.HouseSelectBean;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Unit;
import com.mirotro.appweb.messages.GetCommunityUnitsMsgRsp;

class HouseSelectUnitCallback extends RxSubscriber
{
    final HouseSelectActivity activity;

    HouseSelectUnitCallback(HouseSelectActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o)
    {
        GetCommunityUnitsMsgRsp units = (GetCommunityUnitsMsgRsp) o;
        if (units.unitList != null && units.unitList.size() > 0)
        {
            activity.noDataView.removeNoDataView();
            activity.netErrorView.removeNetErrorView();

            activity.filteredHouses.clear();
            activity.houses.clear();
            if (units.unitList != null && units.unitList != null)
            {
                for (Unit unit : units.unitList)
                {
                    HouseSelectBean bean = new HouseSelectBean();
                    bean.unitId = unit.unitId;
                    bean.commId = unit.commId;
                    bean.unitCode = unit.unitCode;
                    bean.unitName = unit.unitName;
                    activity.houses.add(bean);
                    // Each bean goes into both lists, so the screen first shows every unit, as an
                    // empty query would.
                    activity.filteredHouses.add(bean);
                }
            }

            if (activity.filteredHouses != null && activity.filteredHouses.size() > 0)
            {
                activity.noDataView.removeNoDataView();
                // The adapter is refreshed only when units were added; otherwise the no-data view
                // appears and the adapter is left untouched.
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
        // The full list is kept, so typing in the search box after a failed reload filters the
        // previously loaded units.
        activity.filteredHouses.clear();
        activity.refreshAdapter();
    }
}
