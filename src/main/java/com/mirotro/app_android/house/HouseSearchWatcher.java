/*
 * Filters HouseNumActivity's houses by name as the user types, rebuilding filteredHouses on each
 * edit and showing the list only when something matches.
 */
package com.mirotro.app_android.house;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.mirotro.app_android.adapter.HouseSelectAdapter;
import com.mirotro.app_android.bean.HouseSelectBean;

class HouseSearchWatcher implements TextWatcher {
    final HouseNumActivity activity;

    HouseSearchWatcher(HouseNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cleared in place rather than reassigned, because the adapter holds this same list
        // instance.
        activity.filteredHouses.clear();
        for (HouseSelectBean bean : activity.houses) {
            // Case-sensitive substring match on the trimmed text; an all-space query such as "  "
            // trims to "", and contains("") is true, so every house matches.
            if (bean.houseName.contains(s.toString().trim())) {
                activity.filteredHouses.add(bean);
            }
        }
        // When nothing matches, the list is hidden without notifying the adapter; the next
        // matching edit refreshes it.
        if (activity.filteredHouses.size() > 0) {
            activity.listView.setVisibility(View.VISIBLE);
            if (activity.adapter == null) {
                // Created on the first match and bound to filteredHouses.
                activity.adapter = new HouseSelectAdapter(activity, activity.filteredHouses, 1);
                activity.listView.setAdapter(activity.adapter);
            } else
                activity.adapter.notifyDataSetChanged();
        } else {
            activity.listView.setVisibility(View.GONE);
        }
    }
}
