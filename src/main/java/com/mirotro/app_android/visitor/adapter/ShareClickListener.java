/*
 * Click handler bound to one row position. It reads that row from the adapter's list and calls
 * share with three values: the password plus "#", commName directly followed by entityName, and
 * the end time formatted by DateUtil. Because the position is fixed when the handler is created,
 * getView must attach a new one on every bind.
 */
package com.mirotro.app_android.visitor.adapter;

import android.view.View;

import com.mirotro.app_android.util.DateUtil;

class ShareClickListener implements View.OnClickListener {
    final VisitorShareAdapter adapter;
    final int position;

    ShareClickListener(VisitorShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.share(adapter.visitorShares.get(position).password + "#",
                adapter.visitorShares.get(position).commName+adapter.visitorShares.get(position).entityName,
                "" + DateUtil.formatTime(adapter.visitorShares.get(position).endTime));
    }
}
