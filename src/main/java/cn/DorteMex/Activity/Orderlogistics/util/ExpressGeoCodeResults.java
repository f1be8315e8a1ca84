/*
 * Wraps the Baidu map GeoCoder to turn a city and address into coordinates, and passes each
 * forward or reverse result on to an ExpressGeoCodeResultListener together with a Bundle. The
 * Bundle is read when the result arrives, not when geocode is called, so callers set it to tag the
 * pending request. release() drops the coder and both listeners, after which geocode does nothing.
 */
package cn.DorteMex.Activity.Orderlogistics.util;

import android.os.Bundle;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.Orderlogistics.Listener.ExpressGeoCodeResultListener;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class ExpressGeoCodeResults implements OnGetGeoCoderResultListener {

    /**
     * Set to this object so the GeoCoder reports back here; release() nulls it, and geocode checks
     * it before starting.
     */
    private OnGetGeoCoderResultListener geoCoderListener = this;
    private GeoCoder geoCoder;
    private ExpressGeoCodeResultListener resultListener;
    private Bundle bundle;

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void putBundleString(String key, String value) {
        // Replaces any earlier bundle, so only this one key is present afterwards.
        this.bundle = new Bundle();
        bundle.putString(key, value);
    }

    public ExpressGeoCodeResults(ExpressGeoCodeResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (resultListener != null) {
            resultListener.onGetGeoCodeResult(geoCodeResult, bundle);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (resultListener != null) {
            resultListener.onGetReverseGeoCodeResult(reverseGeoCodeResult, bundle);
        }
    }

    //根据地址返回经纬度
    public void geocode(String city, String address) {
        if (geoCoderListener != null) {
            // Each call destroys the previous GeoCoder before making a new one.
            destroyGeoCoder();
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
            // An address that MyCenterUtil.isEmpty reports as empty is replaced by the city; for
            // example, city Shanghai with no address geocodes Shanghai itself.
            geoCoder.geocode(new GeoCodeOption()
                    .city(city)
                    .address(MyCenterUtil.isEmpty(address) ? city : address));
        }
    }

    public void destroyGeoCoder() {
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
    }

    public void release() {
        destroyGeoCoder();
        geoCoder = null;
        resultListener = null;
        geoCoderListener = null;
    }
}
