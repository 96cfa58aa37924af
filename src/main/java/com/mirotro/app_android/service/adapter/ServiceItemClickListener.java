/*
 * Passes a tap on a service grid row to the adapter's item listener with the row's bound position;
 * ServiceAdapter attaches it only while that listener is set.
 */
package com.mirotro.app_android.service.adapter;

import android.view.View;

class ServiceItemClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final int position;
    ServiceItemClickListener(ServiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v, position);
    }
}
