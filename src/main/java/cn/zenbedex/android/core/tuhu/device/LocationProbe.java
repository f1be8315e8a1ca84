package cn.zenbedex.android.core.tuhu.device;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

class LocationProbe implements LocationListener {
    @Override
    public void onLocationChanged(Location location) {
        if (location.getLatitude() == 0 && location.getLongitude() == 0) {
            return;
        }
        locationAvailable = true;
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {
        locationAvailable = false;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (status == LocationProvider.OUT_OF_SERVICE
                || status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
            locationAvailable = false;
        }
    }

    boolean locationAvailable = false;
}
