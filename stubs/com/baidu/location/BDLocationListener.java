package com.baidu.location;

/**
 * Stand-in for Baidu Location SDK's BDLocationListener: no location service here: the client never delivers a location.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
