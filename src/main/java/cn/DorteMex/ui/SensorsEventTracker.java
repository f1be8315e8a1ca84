package cn.DorteMex.ui;

import org.json.JSONObject;

/**
 * Sends analytics events by name, through the app's EventTracker.
 */
public class SensorsEventTracker {

    private static final SensorsEventTracker INSTANCE = new SensorsEventTracker();

    public static SensorsEventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        EventTracker.getInstance().track(eventName, properties);
    }
}
