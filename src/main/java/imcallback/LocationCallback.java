package imcallback;

import com.android.tuhukefu.bean.LocationInfo;

/**
 * Answers the chat SDK's location questions for one sdk key: the area code, or the full location
 * info.
 */
public interface LocationCallback {

    void onLocation(String sdkKey, String areaCode);

    void onAllLocationInfo(String sdkKey, LocationInfo locationInfo);
}
