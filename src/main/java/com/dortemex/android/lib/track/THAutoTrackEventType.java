package com.dortemex.android.lib.track;

/**
 * 自动采集的事件类型：前四种交给神策 SDK 采集，页面浏览与页面停留由本 SDK 的页面监听采集。
 */
public enum THAutoTrackEventType {
    APP_START,
    APP_END,
    APP_VIEW_SCREEN,
    APP_CLICK,
    APP_PAGE_VIEW,
    APP_PAGE_STAY
}
