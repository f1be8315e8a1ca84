/*
 * Invocable task over a Context and a LocationManager that yields an Integer from
 * InfoBridge.queryLocationInt; execute and getLocationValue run the same query, so callers can use
 * either the generic task path or the typed getter.
 */
package com.telriren.android.device.info;

import android.content.Context;
import android.location.LocationManager;

import com.telriren.android.async.executor.task.Invocable;

final class LocationIntegerProbe implements Invocable {
    private Context context;
    private final LocationManager locationManager;

    private LocationIntegerProbe(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static LocationIntegerProbe of(Context context, LocationManager locationManager) {
        return new LocationIntegerProbe(context, locationManager);
    }

    @Override
    public Object execute() throws Throwable {
        return getLocationValue();
    }

    /**
     * Queries anew on every call; this class stores no earlier result.
     */
    public Integer getLocationValue() {
        return InfoBridge.queryLocationInt(this.context, this.locationManager);
    }

}
