package com.mirotro.app_android.main;

import android.view.View;

import com.mirotro.app_android.listener.ItemClickListener;
import com.mirotro.app_android.util.MenuNavigator;

/**
 * A tap on a home grid cell opens the screen of that menu name.
 */
class ServiceClickListener implements ItemClickListener {
    final HomeFragment fragment;

    ServiceClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        MenuNavigator.navigate(fragment.getActivity(), fragment.services.get(position).getText());
    }
}
