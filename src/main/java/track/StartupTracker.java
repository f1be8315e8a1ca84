package track;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONObject;

/**
 * Start-up funnel events (agreement and recovery dialogs shown, agreed, declined): each one is
 * sent through the app's event tracker as an event without properties of its own.
 */
public class StartupTracker {

    private static volatile StartupTracker instance;

    public static StartupTracker getInstance() {
        if (instance == null) {
            synchronized (StartupTracker.class) {
                if (instance == null) {
                    instance = new StartupTracker();
                }
            }
        }
        return instance;
    }

    public void trackEvent(String eventName) {
        EventTracker.getInstance().track2(eventName, new JSONObject());
    }
}
