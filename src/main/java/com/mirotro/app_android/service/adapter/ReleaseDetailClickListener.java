/*
 * Opens the outpass detail activity for the row position captured at bind time. It passes the
 * whole outpass object as a serializable extra under the key "outpass". The adapter's context and
 * list are read when the tap happens, so the extra holds the list entry at that moment.
 */
package com.mirotro.app_android.service.adapter;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.service.ReleaseStripDetailActivity;

import java.io.Serializable;

class ReleaseDetailClickListener implements View.OnClickListener {
    final ReleaseAdapter adapter;
    final int position;
    ReleaseDetailClickListener(ReleaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent detail = new Intent(adapter.context, ReleaseStripDetailActivity.class);
        detail.putExtra("outpass", (Serializable) adapter.outpasses.get(position));
        adapter.context.startActivity(detail);
    }
}
