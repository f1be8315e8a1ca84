/*
 * Maps each event kind to the numeric code getValue returns; ONLINE_STATE uses 1.
 */
package com.netease.nimlib.sdk.event.model;

public enum NimEventType {
    /**
     * 在线状态变更
     */
    ONLINE_STATE(1);


    private int eventType;

    NimEventType(int eventType) {
        this.eventType = eventType;
    }

    public final int getValue() {
        return eventType;
    }
}
