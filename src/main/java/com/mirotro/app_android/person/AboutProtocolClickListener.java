/*
 * Opens the user protocol screen, UserProtocolAty, from AboutActivity on each click. No extras are
 * passed and no result is awaited.
 */
package com.mirotro.app_android.person;

import android.content.Intent;
import android.view.View;

class AboutProtocolClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutProtocolClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent protocol = new Intent(activity, UserProtocolAty.class);
        activity.startActivity(protocol);
    }

}
