/*
 * Receives forward and reverse geocoding results from the Baidu map SDK, each paired with the
 * Bundle that ExpressGeoCodeResults holds at the moment the result arrives.
 */
package cn.DorteMex.Activity.Orderlogistics.Listener;

import android.os.Bundle;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public interface ExpressGeoCodeResultListener {

    void onGetGeoCodeResult(GeoCodeResult geoCodeResult, Bundle bundle);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult, Bundle bundle);
}
