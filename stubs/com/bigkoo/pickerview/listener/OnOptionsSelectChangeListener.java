// Stand-in for Android-PickerView 4.1 (not served by Maven Central): called each time the highlighted option changes.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
