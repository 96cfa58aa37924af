/*
 * Opens the house-number screen for the tapped unit. The unit's id and name go in as extras, and a
 * result is awaited under request code 1.
 */
package com.mirotro.app_android.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HouseSelectItemClickListener implements AdapterView.OnItemClickListener
{
    final HouseSelectActivity activity;

    HouseSelectItemClickListener(HouseSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, HouseNumActivity.class);
        // The position is looked up in the filtered list, which is what the search watcher leaves
        // on screen, so a tap after filtering still picks the visible unit.
        intent.putExtra("unitId", activity.filteredHouses.get(position).unitId);
        intent.putExtra("unitName", activity.filteredHouses.get(position).unitName);
        activity.startActivityForResult(intent, 1);
    }
}
