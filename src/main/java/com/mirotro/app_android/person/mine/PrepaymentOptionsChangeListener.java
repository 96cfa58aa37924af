/*
 * Scroll-change listener for the PrepaymentActivity picker; onOptionsSelectChanged has an empty
 * body, so scrolling the picker updates nothing before a choice is confirmed.
 */
package com.mirotro.app_android.person.mine;

class PrepaymentOptionsChangeListener implements com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener {

    final PrepaymentActivity activity;

    PrepaymentOptionsChangeListener(PrepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
    }

}
