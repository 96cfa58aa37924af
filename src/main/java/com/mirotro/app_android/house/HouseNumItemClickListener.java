/*
 * Closes the house-number picker on a tap and hands the chosen house back to the caller.
 */
package com.mirotro.app_android.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped house (of the filtered list) under result code 1 and closes.
 */
class HouseNumItemClickListener implements AdapterView.OnItemClickListener {
    final HouseNumActivity activity;

    HouseNumItemClickListener(HouseNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Indexing filteredHouses, the adapter's own list, keeps position matched to the row shown
        // while a search is active.
        intent.putExtra("HouseSelectBean", activity.filteredHouses.get(position));
        activity.setResult(1, intent);
        activity.finish();
    }
}
