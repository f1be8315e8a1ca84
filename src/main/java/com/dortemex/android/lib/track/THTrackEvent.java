package com.dortemex.android.lib.track;

/**
 * 埋点 SDK 自己产生的事件及其上报的事件名。
 */
public enum THTrackEvent {
    APP_START("$AppStart"),
    APP_END("$AppEnd"),
    PAGE_VIEW("pageview"),
    PAGE_STAY("pagestay");

    private final String eventValue;

    THTrackEvent(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventValue() {
        return eventValue;
    }
}
