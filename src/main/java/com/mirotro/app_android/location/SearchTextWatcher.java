/*
 * Feeds every change in LocationActivity's search box into its community search.
 */
package com.mirotro.app_android.location;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches communities with the trimmed text after every edit.
 */
class SearchTextWatcher implements TextWatcher {
    final LocationActivity activity;

    SearchTextWatcher(LocationActivity activity) {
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
        // Only afterTextChanged acts. Clearing the box or typing only spaces passes an empty
        // string to searchCommunities.
        activity.searchCommunities(s.toString().trim());
    }
}
