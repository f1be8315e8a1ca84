package imbridge;

import imcallback.LocationCallback;

/**
 * Supplies the user's location to the chat SDK when a conversation asks for it.
 */
public interface LocationProvider {

    void getLocation(LocationCallback locationCallback);

    void getAllLocationInfo(LocationCallback locationCallback);
}
