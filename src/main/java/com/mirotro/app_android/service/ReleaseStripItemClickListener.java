/*
 * Opens ReleaseStripDetailActivity for the tapped pass, sending the stripList entry at that
 * position as the "outpass" extra. The cast throws at runtime if that entry is not Serializable,
 * and stripList must line up with the adapter's rows.
 */
package com.mirotro.app_android.service;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ReleaseStripItemClickListener implements AdapterView.OnItemClickListener{

    final ReleaseStripActivity owner;

    ReleaseStripItemClickListener(ReleaseStripActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner, ReleaseStripDetailActivity.class);
        intent.putExtra("outpass", (Serializable) owner.stripList.get(position));
        owner.startActivity(intent);
    }
}
