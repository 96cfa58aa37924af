// Stand-in for Kongzue DialogV3 (not served by Maven Central): called once when the dialog goes away.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
