package cn.DorteMex.Activity.OrderSubmit.maintenance.tracker;

/**
 * One tracking event of the maintenance order page: its track id, the page url and the page
 * instance it happened on.
 */
public class MaintenanceTrackEvent {

    public final String trackId;
    public final String pageUrl;
    public final String pageInstanceId;

    public MaintenanceTrackEvent(String trackId, String pageUrl, String pageInstanceId) {
        this.trackId = trackId;
        this.pageUrl = pageUrl;
        this.pageInstanceId = pageInstanceId;
    }
}
