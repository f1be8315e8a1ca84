/*
 * Pairs a Context with a caller-supplied LocationManager and passes both to
 * DeviceInfoCollector.getLocationInfo on each get(), so location data is read lazily through the
 * ThrowingSupplier interface.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class LocationSupplier implements ThrowingSupplier{

    private final Context context;
    /**
     * Taken from the caller rather than looked up here, so whichever manager create() receives is
     * the one every get() uses.
     */
    private final LocationManager locationManager;

    /**
     * Create location supplier.
     *
     * @param context the context
     * @return the location supplier
     */
    static LocationSupplier create(Context context, LocationManager locationManager) {
        return new LocationSupplier(context, locationManager);
    }

    private LocationSupplier(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getLocationInfo(context, locationManager);
    }
}
