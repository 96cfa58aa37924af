/*
 * Opens ComplaintDetailActivity for the tapped complaint and passes it as the "complaint" extra,
 * which ComplaintDetailFragment reads back.
 */
package com.mirotro.app_android.complaint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ComplaintItemClickListener implements AdapterView.OnItemClickListener {

    final ComplaintListActivity activity;

    ComplaintItemClickListener(ComplaintListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent detail = new Intent(activity, ComplaintDetailActivity.class);
        detail.putExtra("complaint", (Serializable) activity.complaints.get(position));
        // Starts the activity for a result with request code 0, so the list activity is called
        // back when the detail screen returns.
        activity.startActivityForResult(detail, 0);
    }
}
