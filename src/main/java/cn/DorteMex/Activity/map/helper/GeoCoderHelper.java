/*
 * Wraps Baidu's GeoCoder so each geocode call runs on a fresh coder and its result goes to a
 * GeoCodeResultListener together with a caller-supplied Bundle. geocode throws away any earlier
 * coder before it starts a new one. release turns the helper off for good, so later geocode calls
 * do nothing.
 */
package cn.DorteMex.Activity.map.helper;

import android.os.Bundle;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.map.callback.GeoCodeResultListener;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class GeoCoderHelper implements OnGetGeoCoderResultListener {

    private GeoCoder geoCoder;
    private GeoCodeResultListener callback;

    /**
     * The same Bundle is passed to every result callback until it is replaced; it is null unless
     * set.
     */
    private Bundle extras;

    /**
     * 地址搜索监听器
     */
    private OnGetGeoCoderResultListener listener = this;

    public GeoCoderHelper(GeoCodeResultListener callback) {
        this.callback = callback;
    }

    public void destroy() {
        if (null != geoCoder) {
            geoCoder.destroy();
            geoCoder = null;
        }
    }

    /**
     * Destroying the previous coder first means a result from an older request no longer reaches
     * the callback. If the address is blank, the city is used as the address.
     */
    public void geocode(String city, String address) {
        if (listener != null) {
            destroy();
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(listener);
            geoCoder.geocode(new GeoCodeOption().city(city).address(!MyCenterUtil.isBlankOrNull(address) ? address : city));
        }
    }

    public void release() {
        destroy();
        geoCoder = null;
        callback = null;
        listener = null;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Starts a fresh Bundle on each call, so only the most recent key and value survive. Use
     * setExtras to pass several values.
     */
    public void putExtra(String key, String value) {
        this.extras = new Bundle();
        extras.putString(key, value);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (callback != null) {
            callback.onGetGeoCodeResult(result, extras);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (callback != null) {
            callback.onGetReverseGeoCodeResult(result, extras);
        }
    }
}
