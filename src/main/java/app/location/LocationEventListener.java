package app.location;

/**
 * Life-cycle callbacks for a ScopedLocationRequest: start, success or failure carrying a
 * LocationModel, and cancellation.
 */
public interface LocationEventListener {
    void onRequestStarted(ScopedLocationRequest scopedRequest);

    void onLocationSuccess(ScopedLocationRequest scopedRequest, LocationModel location);

    void onLocationFailed(ScopedLocationRequest scopedRequest, LocationModel location);

    void onRequestCancelled(ScopedLocationRequest scopedRequest);
}
