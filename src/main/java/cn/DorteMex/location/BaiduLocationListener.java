/*
 * Receives a Baidu location fix and turns it into the app's current position. A fix that passes
 * the locType test (for example 61 passes, while 63 or 167 fails) has its coordinates stored in
 * LocationPrefs and LocationHelper. It then either gets its address from a GeoCoder reverse lookup
 * handled by ReverseGeoCodeCallback, or, when it already carries province, city and district,
 * fills LocationHelper directly and hands off to the delegator. A failing fix sets delegator
 * status 2 and may notify the listener of an error. The delegator, context, listener and
 * stopClient flag are read back by both reverse-geocode callbacks through this object.
 */
package cn.DorteMex.location;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

import app.core.support.AppContextHolder;

import java.util.Objects;

import app.location.LocationPrefs;

public class BaiduLocationListener implements BDLocationListener {

    public final BaiduLocationDelegator delegator;
    public final Context context;
    public final LocationHelper.LocationListener2 listener;
    /**
     * When true, the Baidu client is stopped once a fix is handled: either at the end of
     * onReceiveLocation, or in ReverseGeoCodeCallback when the address lookup was handed off.
     */
    public final boolean stopClient;

    public BaiduLocationListener(BaiduLocationDelegator delegator, Context context, LocationHelper.LocationListener2 listener, boolean stopClient) {
        this.delegator = delegator;
        this.context = context;
        this.listener = listener;
        this.stopClient = stopClient;
    }

    /**
     * Wraps a geocode callback so the GeoCoder is destroyed after the reverse result is delivered,
     * even if the callback throws; forward geocode results pass straight through without
     * destroying it.
     */
    static OnGetGeoCoderResultListener destroyAfterReverse(final GeoCoder geoCoder, final OnGetGeoCoderResultListener callback) {
        return new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                callback.onGetGeoCodeResult(result);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                try {
                    callback.onGetReverseGeoCodeResult(result);
                } finally {
                    geoCoder.destroy();
                }
            }
        };
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The start notification goes out before the fix is inspected, so it fires for both good
        // and bad fixes.
        if (BaiduLocationDelegator.callbackOf(delegator) instanceof LocationHelper.LocationStartListener) {
            ((LocationHelper.LocationStartListener) delegator.callback).onStart();
        }

        Objects.toString(location);
        // 定位类型小于162且不是62、63、67时视为定位成功
        if (location != null
                && location.getLocType() < 162
                && 62 != location.getLocType()
                && 63 != location.getLocType()
                && 67 != location.getLocType()) {
            // 百度地图定位成功
            delegator.reportPerformance("获取经纬度成功", location.getLocType(), delegator.getLocationId(location));

            // These four strings decide the branch below: an empty province, city or district
            // forces a reverse lookup.
            String province = location.getProvince();
            String city = location.getCity();
            String address = location.getAddrStr();
            String afterAddress = location.getDistrict();

            // Read in every build, but it only takes effect when AppContextHolder.isDebugMode() is
            // also true.
            boolean open = SpUtil.getBoolean("Open_Virtual_Location", false);

            // 获取虚拟定位(Open_Virtual_Location为true时，调试定位)
            if (AppContextHolder.isDebugMode()
                    && open) {
                String My_Virtual_Lat = SpUtil.getString("My_Virtual_Lat", "");
                String My_Virtual_Lng = SpUtil.getString("My_Virtual_Lng", "");
                // Both stored coordinates must be non-empty. The fix's own coordinates are then
                // overwritten and its address fields blanked, which forces the reverse-lookup
                // branch so the address matches the substituted point.
                if (!TextUtils.isEmpty(My_Virtual_Lat) && !TextUtils.isEmpty(My_Virtual_Lng)) {
                    location.setLatitude(Double.parseDouble(My_Virtual_Lat));
                    location.setLongitude(Double.parseDouble(My_Virtual_Lng));

                    province = "";
                    city = "";
                    address = "";
                    afterAddress = "";
                }
            }

            // String forms of the possibly substituted coordinates; these exact strings are stored
            // and also passed to ReverseGeoCodeCallback for its GPS event.
            String latitude = "" + location.getLatitude();
            String longitude = "" + location.getLongitude();
            // City models are parsed from the city_map preference the first time a fix arrives
            // while they are still unset.
            if (LocationHelper.locationModels == null) {
                BaiduLocationDelegator.parseLocationModels(SpUtil.readString(context, "city_map"));
            }
            // 存储一份到帮助类和sp
            LocationPrefs.setLat(context, latitude);
            LocationPrefs.setLng(context, longitude);
            LocationHelper.latitude = latitude;
            LocationHelper.longitude = longitude;

            // With debug mode and the virtual-location switch both on, the lookup runs even when
            // the fix has full address fields, and even if no virtual coordinates were stored.
            if (TextUtils.isEmpty(province)
                    || TextUtils.isEmpty(city)
                    || TextUtils.isEmpty(afterAddress)
                    || (AppContextHolder.isDebugMode()
                    && open)) {
                // 经纬度反查地址
                delegator.reportStep("百度经纬度反查", delegator.getLocationId(location));
                // A fresh GeoCoder is created for each fix, and destroyAfterReverse releases it
                // once the reverse result arrives.
                final GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(destroyAfterReverse(geoCoder, new ReverseGeoCodeCallback(this, location, latitude, longitude)));
                LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());
                EventTracker.getInstance().trackNodeResult("BDReverseGeoCode", "");
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                // 停止定位交由反查回调处理
                return;
            } else {
                // Street and number stay empty when the fix has no Address object.
                String street = "";
                String streetNumber = "";
                if (location.getAddress() != null) {
                    street = location.getAddress().street;
                    streetNumber = location.getAddress().streetNumber;
                }
                LocationHelper.areaCode = address;
                // poiName joins street and number with no separator, so street Main St and number
                // 12 give Main St12. If either part is empty, it falls back to the full address
                // string just stored in areaCode.
                LocationHelper.poiName = TextUtils.isEmpty(street) || TextUtils.isEmpty(streetNumber) ? LocationHelper.areaCode : street + streetNumber;
                LocationHelper.province = province;
                LocationHelper.city = city;
                LocationHelper.address = afterAddress;
                LocationHelper.setAddressInfo("", "", "");
                LocationHelper.setLocationDetails(
                        location.getAdCode(),
                        street,
                        streetNumber,
                        location.getTown()
                );
                // Called only after every LocationHelper place field above has been set.
                delegator.handleBaiduLocation(location, listener);
                String currentProvince = LocationHelper.province;
                String currentCity = LocationHelper.city;
                String currentDistrict = LocationHelper.address;
                // A locationState of 0 or 1 advances the sequence. Only state 1 also posts the GPS
                // event and starts a second lookup whose result ReverseGeoCodeFallbackCallback
                // uploads; that lookup does not hold back the client stop below.
                if (LocationHelper.locationState <= 1) {
                    BaiduLocationDelegator.nextSequence();
                    if (LocationHelper.locationState == 1) {
                        delegator.postGpsEvent(latitude, longitude);
                        // 经纬度解析
                        final GeoCoder geoCoder = GeoCoder.newInstance();
                        geoCoder.setOnGetGeoCodeResultListener(destroyAfterReverse(geoCoder, new ReverseGeoCodeFallbackCallback(this, location)));
                        LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());
                        EventTracker.getInstance().trackNodeResult("BDReverseGeoCode", "");
                        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                    }
                }
            }

        } else {
            // Status 2 is the same value ReverseGeoCodeCallback sets when its lookup fails.
            delegator.status = 2;
            if (location == null) {
                delegator.reportStep("获取经纬度失败", null);
            } else {
                delegator.reportPerformance("获取经纬度失败", location.getLocType(), delegator.getLocationId(location));
            }

            // The error reaches the listener only when AppState.enablePushNotice is set; otherwise
            // the failure is only reported.
            if (AppState.enablePushNotice) {
                listener.onLocationError();
            }
        }

        // Reached on every path except the handed-off reverse lookup, which returns early and
        // leaves stopping the client to ReverseGeoCodeCallback.
        if (delegator.locationClient != null) {
            if (delegator.locationClient.isStarted()) {
                if (stopClient) {
                    delegator.locationClient.stop();
                }
            }
        }
    }
}
