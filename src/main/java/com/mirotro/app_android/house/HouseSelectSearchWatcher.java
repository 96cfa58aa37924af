/*
 * Filters the unit list as the user types. After each edit it rebuilds the activity's filtered
 * list from the full list, keeping units whose name contains the trimmed query. It notifies the
 * adapter when there are matches and hides the list view when there are none.
 */
package com.mirotro.app_android.house;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.mirotro.app_android.bean.HouseSelectBean;

class HouseSelectSearchWatcher implements TextWatcher
{
    final HouseSelectActivity activity;

    HouseSelectSearchWatcher(HouseSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The filtered list is rebuilt from scratch on every edit, so deleting characters widens
        // the result again.
        activity.filteredHouses.clear();
        for (HouseSelectBean houseSelectBean : activity.houses)
        {
            // Matching is a case-sensitive substring test on the trimmed text, and an empty query
            // keeps every unit. For example, " 2 " trims to "2", which keeps a unit named "B2" and
            // drops "B1".
            if (houseSelectBean.unitName.contains(s.toString().trim()))
            {
                activity.filteredHouses.add(houseSelectBean);
            }
        }
        if (activity.filteredHouses.size() > 0)
        {
            activity.listView.setVisibility(View.VISIBLE);
            activity.adapter.notifyDataSetChanged();
        }
        else
        {
            activity.listView.setVisibility(View.GONE);
        }
    }
}
