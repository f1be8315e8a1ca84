package listeners;

import com.android.tuhukefu.bean.LocationInfo;

/**
 * Receives the user's location from the host app: the area code as a string and the full info.
 */
public interface LocationResultCallback {

    void onLocation(String location);

    void onLocationInfo(LocationInfo locationInfo);

    /**
     * The host app's area code; delivered as the location string.
     */
    default void onLocationCode(String areaCode) {
        onLocation(areaCode);
    }
}
