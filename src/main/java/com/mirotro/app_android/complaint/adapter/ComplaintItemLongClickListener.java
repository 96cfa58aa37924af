/*
 * Turns a long press on a complaint row into a delete request to the adapter's delete listener,
 * when one is set.
 */
package com.mirotro.app_android.complaint.adapter;

import android.view.View;


class ComplaintItemLongClickListener implements View.OnLongClickListener {

    final ComplaintListAdapter adapter;
    final int position;

    ComplaintItemLongClickListener(ComplaintListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if(adapter.deleteListener != null) {
            adapter.deleteListener.onDeleteRequested(adapter.complaints.get(position));
        }
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
