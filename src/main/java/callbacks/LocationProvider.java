package callbacks;

import listeners.LocationResultCallback;

/**
 * Supplied by the host app: answers the customer-service module's location requests through the
 * given callback.
 */
public interface LocationProvider {

    void getLocation(LocationResultCallback callback);

    void getAllLocationInfo(LocationResultCallback callback);
}
