package cn.DorteMex.ui;

import org.json.JSONObject;

/**
 * Entry point the product pages use to send their page events; the events go to EventTracker,
 * which adds the common page and car properties.
 */
public class PagePropertiesCache {

    private static volatile PagePropertiesCache instance;

    private PagePropertiesCache() {
    }

    public static PagePropertiesCache getInstance() {
        if (instance == null) {
            synchronized (PagePropertiesCache.class) {
                if (instance == null) {
                    instance = new PagePropertiesCache();
                }
            }
        }
        return instance;
    }

    public void trackEvent(String eventName, JSONObject properties) {
        EventTracker.getInstance().track2(eventName, properties);
    }

    public void track(String eventName, JSONObject properties) {
        EventTracker.getInstance().track2(eventName, properties);
    }
}
