/*
 * Click handler for the welcome pager's start button: it opens MainActivity and finishes the
 * hosting activity.
 */
package com.mirotro.app_android.activity;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.main.MainActivity;

class StartButtonClickListener implements View.OnClickListener {

    final WelcomePageFragment fragment;

    StartButtonClickListener(WelcomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        fragment.startActivity(intent);
        // Finishing the host takes the welcome screens off the back stack, so Back from
        // MainActivity does not return to them.
        fragment.getActivity().finish();
    }
}
