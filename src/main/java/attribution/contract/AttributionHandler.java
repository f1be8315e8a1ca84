/*
 * Contract for the component that requests attribution for an activity handler.
 */
package attribution.contract;

public interface AttributionHandler {

    void setActivityHandler(ActivityHandler activityHandler);

    void scheduleAttribution();

}
