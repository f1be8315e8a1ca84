package com.baidu.location;

import android.content.Context;

/**
 * Stand-in for Baidu Location SDK's LocationClient: no location service here: the client never delivers a location. start/stop only flip isStarted(); requestLocation() answers 1 (no location service) and no listener is ever called.
 */
public class LocationClient {
    private boolean started;

    public LocationClient(Context context) {
    }

    public LocationClient(Context context, LocationClientOption option) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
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
        return 1;
    }
}
