package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.location.LocationManager;

final class ContextLocationSupplier implements Collector.ThrowingSupplier {
    private Context context;
    private final LocationManager locationManager;

    private ContextLocationSupplier(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static ContextLocationSupplier of(Context context, LocationManager locationManager) {
        return new ContextLocationSupplier(context, locationManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getLocationInfo(context, locationManager);
    }
}
