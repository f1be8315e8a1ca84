/*
 * Defers a location lookup: create captures a Context and a LocationManager, and each get call
 * passes them to DeviceInfoCollector.getGpsInfo and returns that result.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.location.LocationManager;

final class LocationSupplier implements Collector.ThrowingSupplier {
    /**
     * The final fields fix the Context and manager at creation, so repeated get calls query the
     * same LocationManager.
     */
    private final Context context;
    private final LocationManager locationManager;

    private LocationSupplier(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    static LocationSupplier create(Context context, LocationManager locationManager) {
        return new LocationSupplier(context, locationManager);
    }

    @Override // cn.zenbedex.android.core.tuhu.device.Collector.ThrowingSupplier
    public Object get() {
        return DeviceInfoCollector.getGpsInfo(this.context, this.locationManager);
    }
}
