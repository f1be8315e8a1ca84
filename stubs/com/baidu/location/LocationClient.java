package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Baidu Location SDK's LocationClient: Baidu's location service can't be had here, so
 * the client gives the device's own position. requestLocation() on a started client takes the
 * newest last known location of the device's enabled providers (android.location.LocationManager)
 * and its address from the platform's Geocoder, and hands it to the registered listeners on the
 * main thread (answering 0); when the device knows no position (or may not tell it) or no address
 * for it (the SDK's fixes carry one) no listener is called and it answers 1, as when no location
 * service runs. start/stop flip isStarted().
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public LocationClient(Context context, LocationClientOption option) {
        this(context);
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        BDLocation location = currentLocation();
        if (location == null) {
            return 1;
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (BDLocationListener listener : listeners) {
            main.post(() -> {
                if (started) {
                    listener.onReceiveLocation(location);
                }
            });
        }
        return 0;
    }

    /** The device's newest known position with its address, or null when it knows none. */
    private BDLocation currentLocation() {
        LocationManager manager = context == null ? null : context.getSystemService(LocationManager.class);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (newest == null) {
            return null;
        }
        BDLocation location = new BDLocation();
        location.setLocType(LocationManager.GPS_PROVIDER.equals(newest.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        location.setLatitude(newest.getLatitude());
        location.setLongitude(newest.getLongitude());
        if (Geocoder.isPresent()) {
            try {
                List<android.location.Address> found = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    android.location.Address place = found.get(0);
                    location.setAddr(new Address.Builder().province(place.getAdminArea()).city(place.getLocality())
                            .district(place.getSubLocality()).street(place.getThoroughfare())
                            .streetNumber(place.getSubThoroughfare()).build());
                    return location;
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
