/*
 * Opens the detail screen for the complaint at a fixed list position when its row is tapped. The
 * complaint is passed as a serializable extra under "complaint", the key that
 * ComplaintProgressFragment reads.
 */
package com.mirotro.app_android.complaint.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.complaint.ComplaintDetailActivity;

import java.io.Serializable;

class ComplaintItemClickListener implements View.OnClickListener {

    final ComplaintListAdapter adapter;
    /**
     * The position is fixed when the row is bound and is used to index adapter.complaints at click
     * time, so the list must still contain that index.
     */
    final int position;

    ComplaintItemClickListener(ComplaintListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is cast to Activity to call startActivityForResult, and request
        // code 0 marks this as the detail launch.
        Intent detailActivity = new Intent(adapter.context, ComplaintDetailActivity.class);
        detailActivity.putExtra("complaint", (Serializable) adapter.complaints.get(position));
        ((Activity)adapter.context).startActivityForResult(detailActivity, 0);
    }
}
