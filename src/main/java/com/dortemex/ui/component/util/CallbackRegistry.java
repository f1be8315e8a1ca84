/*
 * Keeps one process-wide Callback in a static field and forwards each track call to it. setTracker
 * must run first; until then each event is reported through Logger and dropped rather than thrown.
 */
package com.dortemex.ui.component.util;

import org.json.JSONObject;

public class CallbackRegistry {
    private static Callback tracker;

    public static void setTracker(Callback tracker) {
        CallbackRegistry.tracker = tracker;
    }

    public static void track(String key, JSONObject data) {
        if (tracker == null) {
            Logger.printException(new IllegalStateException("UITracker must be initialized before calling"));
            return;
        }
        tracker.track(key, data);
    }
}
