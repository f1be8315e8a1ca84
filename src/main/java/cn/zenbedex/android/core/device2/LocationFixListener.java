/*
 * Tracks whether a usable location fix is currently held, raising hasFix on a real location and
 * dropping it when the provider reports it is out of service, unavailable or disabled.
 */
package cn.zenbedex.android.core.device2;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

class LocationFixListener implements LocationListener {
    boolean hasFix = false;

    @Override
    public void onLocationChanged(Location location) {
        // A reading at exactly latitude 0 and longitude 0 is skipped as no fix, leaving hasFix
        // unchanged.
        if (location.getLatitude() == 0
                && location.getLongitude() == 0) {
            return;
        }
        hasFix = true;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Only the two unavailable states clear the flag; AVAILABLE and any other status keep it,
        // and onProviderEnabled does not set it back, so a new location is needed.
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                hasFix = false;
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                hasFix = false;
                break;
            default:
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        hasFix = false;
    }
}
