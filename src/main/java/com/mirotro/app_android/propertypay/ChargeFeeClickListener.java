/*
 * Forwards a tap on a row of the payment-record list to the fragment, which requests details for
 * the record at that same position in chargeFees.
 */
package com.mirotro.app_android.propertypay;

import android.view.View;
import android.widget.AdapterView;


class ChargeFeeClickListener implements AdapterView.OnItemClickListener {
    final ChargeFeeFragment fragment;

    ChargeFeeClickListener(ChargeFeeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.loadFeeDetail(fragment.chargeFees.get(position));
    }
}
