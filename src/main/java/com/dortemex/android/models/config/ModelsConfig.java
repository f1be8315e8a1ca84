/*
 * Mutable holder for a single int value with a getter and setter.
 */
package com.dortemex.android.models.config;

public class ModelsConfig {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
