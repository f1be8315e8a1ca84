/*
 * Keeps one process-wide activity handler and one attribution handler, creating each on first
 * request. Later requests only rebind them: a new config replaces the activity handler's config,
 * and a new activity handler replaces the attribution handler's weak reference.
 */
package attribution;

import attribution.contract.ActivityHandler;
import attribution.contract.AttributionHandler;

public class HandlerProvider {

    private static ActivityHandler activityHandler;
    private static AttributionHandler attributionHandler;

    public static ActivityHandler getActivityHandler(ActivityConfig config) {
        if (activityHandler == null) {
            activityHandler = DefaultActivityHandler.create(config);
            return activityHandler;
        }
        activityHandler.setConfig(config);
        return activityHandler;
    }

    public static AttributionHandler getAttributionHandler(ActivityHandler activityHandler) {
        if (attributionHandler == null) {
            attributionHandler = new DefaultAttributionHandler(activityHandler);
            return attributionHandler;
        }
        attributionHandler.setActivityHandler(activityHandler);
        return attributionHandler;
    }

}
