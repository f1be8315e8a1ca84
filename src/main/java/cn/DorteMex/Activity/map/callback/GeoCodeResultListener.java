/*
 * Callback for Baidu geocoding results, forward and reverse, each paired with the caller's extra
 * Bundle so the receiver can tell requests apart.
 */
package cn.DorteMex.Activity.map.callback;

import android.os.Bundle;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public interface GeoCodeResultListener {

    void onGetGeoCodeResult(GeoCodeResult result, Bundle bundle);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result, Bundle bundle);

}
