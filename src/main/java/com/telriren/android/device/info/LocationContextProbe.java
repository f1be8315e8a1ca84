/*
 * Pairs a Context with a LocationManager in an Invocable task so the location query can be run
 * later by whatever executes the task; execute passes both to InfoBridge.queryLocation and returns
 * its value.
 */
package com.telriren.android.device.info;

import android.content.Context;
import android.location.LocationManager;

import com.telriren.android.async.executor.task.Invocable;

final class LocationContextProbe implements Invocable {
    private final Context context;
    private final LocationManager locationManager;

    private LocationContextProbe(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static LocationContextProbe of(Context context, LocationManager locationManager) {
        return new LocationContextProbe(context, locationManager);
    }

    /**
     * Both fields are final, so repeated calls always query the same pair.
     */
    @Override
    public Object execute() {
        return InfoBridge.queryLocation(this.context, this.locationManager);
    }
}
