// Stand-in for Kongzue DialogV3 (not served by Maven Central): settings for an InputDialog's input box.
package com.kongzue.dialog.util;

public class InputInfo {
    private int inputType;

    public int getInputType() {
        return inputType;
    }

    /** An android.text.InputType value, e.g. 3 = TYPE_CLASS_PHONE. */
    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }
}
