package com.dortemex.android.lib.lanmevo.mesage;

/**
 * Kind of chat target; the value is stored as the message's target type.
 */
public enum TTSessionTypeEnum {
    USERS("users");

    private final String value;

    TTSessionTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
