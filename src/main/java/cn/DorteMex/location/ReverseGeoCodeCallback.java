/*
 * Handles the reverse-geocode result that BaiduLocationListener requests when a fix lacks
 * province, city or district, or when debug virtual location is on. A result with address detail
 * is written back into the BDLocation as a Baidu Address, the LocationHelper place strings are
 * set, and the location goes to the delegator. A missing result or missing detail sets delegator
 * status 2 and may report an error. This callback reuses the originating listener's delegator,
 * context, callback and stopClient flag, and it stops the location client itself because
 * onReceiveLocation returned without doing so.
 */
package cn.DorteMex.location;

import android.text.TextUtils;

import cn.DorteMex.util.AppState;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class ReverseGeoCodeCallback implements OnGetGeoCoderResultListener {

    /**
     * The originating listener; its fields supply the delegator, context, callback and stop flag
     * used here.
     */
    public final BaiduLocationListener listener;

    public final BDLocation location;
    /**
     * Coordinate strings computed before the lookup, possibly virtual ones, which are passed on to
     * postGpsEvent.
     */
    public final String latitude;
    public final String longitude;

    public ReverseGeoCodeCallback(BaiduLocationListener listener, BDLocation location, String latitude, String longitude) {
        this.listener = listener;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result reports failure, stops the client and returns early.
        if (result == null) {
            //结果错误
            listener.delegator.reportStep("百度经纬度反查失败", BaiduLocationDelegator.locationIdOf(listener.delegator, location));
            listener.delegator.status = 2;
            if (AppState.enablePushNotice) {
                listener.listener.onLocationError();
            }
            if (BaiduLocationDelegator.locationClientOf(listener.delegator) != null
                    && listener.delegator.locationClient.isStarted() && listener.stopClient) {
                listener.delegator.locationClient.stop();
            }
            return;
        }
        ReverseGeoCodeResult.AddressComponent detail = result.getAddressDetail();
        // getAddressDetail may return null on a non-null result. That case is treated as a
        // failure, but it still reaches the shared client stop at the end.
        if (detail != null) {
            listener.delegator.reportStep("百度经纬度反查成功", BaiduLocationDelegator.locationIdOf(listener.delegator, location));
            listener.delegator.status = 1;
            if (LocationHelper.locationModels == null) {
                BaiduLocationDelegator.parseLocationModels(SpUtil.readString(listener.context, "city_map"));
            }
            // The adcode is converted to a string, and the built Address replaces the fix's
            // address, so the delegator reads the looked-up place.
            Address addr = new Address.Builder()
                    .province(detail.province)
                    .city(detail.city)
                    .district(detail.district)
                    .street(detail.street)
                    .streetNumber(detail.streetNumber)
                    .adcode(String.valueOf(detail.adcode))
                    .town(detail.town)
                    .build();
            location.setAddr(addr);
            // Unlike the direct path in BaiduLocationListener, areaCode comes from the lookup's
            // formatted address, and poiName falls back to it when the street or number is empty.
            LocationHelper.areaCode = result.getAddress();
            LocationHelper.poiName = TextUtils.isEmpty(detail.street) || TextUtils.isEmpty(detail.streetNumber) ? LocationHelper.areaCode : (detail.street + detail.streetNumber);
            listener.delegator.handleBaiduLocation(location, listener.listener);
            // Mirrors the listener's state check: state 0 or 1 advances the sequence count, and
            // state 1 also posts the GPS event and reports the lookup result if it has
            // coordinates, otherwise the raw fix.
            if (LocationHelper.locationState <= 1) {
                BaiduLocationDelegator.nextSequenceCount();
                if (LocationHelper.locationState == 1) {
                    listener.delegator.postGpsEvent(latitude, longitude);
                    if (result.getLocation() != null) {
                        listener.delegator.reportReverseGeoResult(result);
                    } else {
                        listener.delegator.reportBaiduLocation(location);
                    }
                }
            }
        } else {
            listener.delegator.reportStep("百度经纬度反查失败", BaiduLocationDelegator.locationIdOf(listener.delegator, location));
            listener.delegator.status = 2;
            if (AppState.enablePushNotice) {
                listener.listener.onLocationError();
            }
        }
        // Runs for both the detail and the no-detail outcomes; the null-result branch above
        // performs the same stop before returning.
        if (BaiduLocationDelegator.locationClientOf(listener.delegator) != null) {
            if (listener.delegator.locationClient.isStarted()) {
                if (listener.stopClient) {
                    listener.delegator.locationClient.stop();
                }
            }
        }
    }
}
