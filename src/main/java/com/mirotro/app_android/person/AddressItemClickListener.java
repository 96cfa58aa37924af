/*
 * Handles a tap on an address row in one of two modes, chosen by the boolean "address" extra on
 * the intent that started AddressActivity.
 */
package com.mirotro.app_android.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final AddressActivity activity;

    AddressItemClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the extra is true, the list was opened to pick an address, and the chosen entry
        // goes back with result code 1. Otherwise the entry opens in AddressAddActivity for
        // editing, and the result is awaited with request code 1.
        if (activity.getIntent().getBooleanExtra("address", false)) {//选择收货地址并返回
            Intent address = new Intent();
            // position indexes addressList directly, so the adapter rows must stay in the same
            // order as that list.
            address.putExtra("address", (Serializable) activity.addressList.get(position));
            activity.setResult(1, address);
            activity.finish();
        } else {//编辑地址
            Intent address = new Intent(activity, AddressAddActivity.class);
            address.putExtra("deliveryAddress", (Serializable) activity.addressList.get(position));
            activity.startActivityForResult(address, 1);
        }
    }

}
