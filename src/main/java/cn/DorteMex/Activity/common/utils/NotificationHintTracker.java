package cn.DorteMex.Activity.common.utils;

import cn.DorteMex.util.TrackUtil;

/**
 * Exposure and clicks of the "open notifications" hint bar.
 */
public class NotificationHintTracker {

    // Value not in the tree: chosen after the bar's click ids common_open/close_notification_hint.
    public static final String ELEMENT_ID = "common_notification_hint";

    public static void trackShow() {
        TrackUtil.reportShowElement(ELEMENT_ID);
    }

    public static void trackClick(String elementId) {
        TrackUtil.reportClickElementId(elementId);
    }
}
