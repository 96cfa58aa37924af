/*
 * Returning true marks every long press on a pass row as handled, so the list does not go on to
 * treat it as a normal click.
 */
package com.mirotro.app_android.service;

import android.view.View;
import android.widget.AdapterView;

class ReleaseStripItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ReleaseStripActivity owner;

    ReleaseStripItemLongClickListener(ReleaseStripActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
