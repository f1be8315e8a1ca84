/*
 * Mutable holder for one int value, read and replaced through its getter and setter.
 */
package com.dortemex.android.models.e;

public class IntHolder {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
