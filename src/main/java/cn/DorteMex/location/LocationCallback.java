package cn.DorteMex.location;

import java.util.Map;

import app.location.LocationResultListener;

/**
 * Location result in three steps (locating, failed, success) for callers of
 * CityLocationManager.startLocate. It is a LocationResultListener: the manager's failure answers
 * (onResult: FAILURE, NO_PERMISSION, NO_LOCATION_SERVICE, GPS_ERROR) go to onLocationFailed, its
 * answers with extras (SUCCESS, DIFF_*, CHANGE_CHOICE_CITY, NOT_CHANGE_CHOICE_CITY) to
 * onLocationSuccess. The first flag is the manager's, passed on unchanged.
 */
public interface LocationCallback extends LocationResultListener {

    void onLocating();

    void onLocationFailed(boolean isLocated, String errMsg);

    void onLocationSuccess(boolean isLocated, String status, Map<String, Object> locationBundle);

    @Override
    default void onResult(boolean success, String errorMsg) {
        onLocationFailed(success, errorMsg);
    }

    @Override
    default void onResultWithExtras(boolean success, String errorMsg, Map<String, Object> extras) {
        onLocationSuccess(success, errorMsg, extras);
    }
}
