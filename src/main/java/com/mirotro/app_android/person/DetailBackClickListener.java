/*
 * Closes PersonDetailAty with result code 1 and a "refresh" flag equal to infoChanged, which
 * avatar upload and sex selection set, so the caller knows whether to reload.
 */
package com.mirotro.app_android.person;

import android.content.Intent;
import android.view.View;

class DetailBackClickListener implements View.OnClickListener {

    final PersonDetailAty activity;

    DetailBackClickListener(PersonDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("refresh", activity.infoChanged);
        activity.setResult(1, data);
        activity.finish();
    }
}
