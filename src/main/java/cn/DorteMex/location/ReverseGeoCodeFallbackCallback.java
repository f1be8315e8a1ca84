/*
 * Receives the second reverse lookup that BaiduLocationListener starts when a fix already had a
 * full address and locationState is 1. It only uploads data: the lookup result when that result
 * has coordinates, otherwise the raw fix, so a null result also falls back to the fix. It sets no
 * status and never stops the client.
 */
package cn.DorteMex.location;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class ReverseGeoCodeFallbackCallback implements OnGetGeoCoderResultListener {

    public final BaiduLocationListener listener;

    public final BDLocation location;

    public ReverseGeoCodeFallbackCallback(BaiduLocationListener listener, BDLocation location) {
        this.listener = listener;
        this.location = location;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.getLocation() != null) {
            BaiduLocationDelegator.uploadReverseGeoResult(listener.delegator, result);
        } else {
            BaiduLocationDelegator.uploadBaiduLocation(listener.delegator, location);
        }
    }
}
