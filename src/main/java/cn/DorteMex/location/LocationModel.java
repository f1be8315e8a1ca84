/*
 * Wraps the Baidu LocationClient to get the device's position and hand province, city and district
 * to a LocationCallback2. A factory method builds the client and registers a
 * BaiduLocationListener, but nothing happens until locate() starts the client and requests a fix.
 * The listener either takes the address straight from the fix or, when province, city or district
 * is empty, runs a reverse geocode whose GeoCodeAfterLocate handler finishes the job. Results land
 * in static fields inherited from the base class, and status moves through 0 (locating), 1
 * (located), 2 (failed) and 3 (pending). The first success also sends coordinates and an address
 * to tracking.
 */
package cn.DorteMex.location;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.support.AppContextHolder;

import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.LogUtil2;
import cn.dortemex.baseutility.util.LocationUtil.LocationCallback2;

import cn.DorteMex.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

import javax.annotation.Nonnull;

import tracking.TrackingManager;

import org.json.JSONObject;

/**
 * Instances come only from the static factories because the constructor is private; each instance
 * owns one LocationClient and one listener.
 */
public class LocationModel extends cn.dortemex.baseutility.util.LocationUtil {

    static final String TAG = "LocationModel";
    /**
     * Built once per instance in startClient; the listener callbacks stop it through this field
     * when oneShot is set.
     */
    LocationClient client;
    /**
     * Kept so destroy can unregister the same listener object that startClient registered.
     */
    private BDLocationListener listener;

    /**
     * 0定位中, 1已定位, 2定位失败, 3待定位
     */
    int status = 3;

    /**
     * Static, so it holds the POI list of the most recent direct success from any instance, and it
     * stays null until such a success.
     */
    static List<Poi> poiList;

    /**
     * Building the client does not start locating; callers must call startLocation or locate
     * afterwards.
     */
    private LocationModel(@NonNull Context context, int scanSpan, LocationCallback2 locationCallback, boolean isOnceLocation, boolean isNeedPoiList) {
        // The application context is passed on, so the client, the cached-coordinate reads and the
        // listener keep it rather than the caller's context.
        startClient(context.getApplicationContext(), scanSpan, locationCallback, isOnceLocation, isNeedPoiList);
    }

    /**
     * 定位信息
     *
     * @param locationLat 当前纬度
     * @param locationLng 当前经度
     */
    final void reportGps(String locationLat, String locationLng) {
        // Both coordinate strings go into a two-key JSON object that is tracked as a "gps" click
        // event.
        JSON jsonObject = StringUtils.newJsonObjectTwo("lat", locationLat, "lng", locationLng);
        TrackingManager.getInstance().trackClick("gps", jsonObject.toJSONString());
    }

    /**
     * 定位信息
     *
     * @param location 百度定位信息
     */
    final void reportLocation(BDLocation location) {
        // A null fix sends nothing; businessCircle is always empty on this path, so both report
        // methods produce the same key set.
        if (location == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        // latLng is sent as "latitude,longitude", for example "31.2,121.5".
        sb.append("" + location.getLatitude()).append(",")
                .append("" + location.getLongitude());

        try {
            JSONObject extra = new JSONObject();
            extra.put("latLng", CarTextUtils.emptyIfBlank(sb.toString()));
            extra.put("province", CarTextUtils.emptyIfBlank(location.getProvince()));
            extra.put("city", CarTextUtils.emptyIfBlank(location.getCity()));
            extra.put("district", CarTextUtils.emptyIfBlank(location.getDistrict()));
            extra.put("address", CarTextUtils.emptyIfBlank(location.getAddrStr()));
            extra.put("businessCircle", "");
            extra.put("town", CarTextUtils.emptyIfBlank(location.getTown()));
            extra.put("streetNumber", CarTextUtils.emptyIfBlank(location.getStreetNumber()));
            extra.put("streetName", CarTextUtils.emptyIfBlank(location.getStreet()));
            // A null adCode is reported as an empty value.
            extra.put("adCode", CarTextUtils.emptyIfBlank(location.getAdCode()));
            SensorsTrackUtils.trackGps(extra);
            extra.toString();
        } catch (Exception e) {
            // Any failure while building or sending the payload is logged and swallowed, so
            // reporting does not interrupt the location flow.
            LogUtil2.infoWithThrowable(TAG, e);
        }
    }

    /**
     * 地理编码信息
     *
     * @param result 百度地理编码结果
     */
    final void reportGeoResult(ReverseGeoCodeResult result) {
        // Callers check result.getLocation() first, because a null location would throw at the
        // coordinate read, which sits outside the try block.
        if (result == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        LatLng location = result.getLocation();
        sb.append("" + location.latitude).append(",")
                .append("" + location.longitude);

        try {
            JSONObject extra = new JSONObject();
            extra.put("latLng", CarTextUtils.emptyIfBlank(sb.toString()));
            ReverseGeoCodeResult.AddressComponent component = result.getAddressDetail();
            // Without address details only latLng is sent.
            if (component != null) {
                extra.put("province", CarTextUtils.emptyIfBlank(component.province));
                extra.put("city", CarTextUtils.emptyIfBlank(component.city));
                extra.put("district", CarTextUtils.emptyIfBlank(component.district));
                extra.put("address", CarTextUtils.emptyIfBlank(result.getAddress()));
                // The "" prefix turns a null businessCircle into the text "null".
                extra.put("businessCircle", CarTextUtils.emptyIfBlank("" + result.getBusinessCircle()));
                extra.put("town", CarTextUtils.emptyIfBlank(component.town));
                extra.put("streetNumber", CarTextUtils.emptyIfBlank(component.streetNumber));
                extra.put("streetName", CarTextUtils.emptyIfBlank(component.street));
                extra.put("adCode", CarTextUtils.emptyIfBlank("" + component.adcode));
            }
            SensorsTrackUtils.trackGps(extra);

            String msg = "GPS reverrt error " + result.error;
            extra.toString();
        } catch (Exception e) {
            LogUtil2.infoWithThrowable(TAG, e);
        }
    }




    /**
     * 定位并获取POI列表
     */
    public static LocationModel createWithPois(@NonNull Context context, @NonNull LocationCallback2 locationCallback) {
        // A scanSpan of -1 selects the 60000 ms default; the client stops after the first handled
        // result, and the fix asks for a POI list later readable through getPoiList.
        return new LocationModel(context, -1, locationCallback, true, true);
    }

    /**
     * 定位(只定位一次)
     */
    public static LocationModel createSimple(@NonNull Context context, @NonNull LocationCallback2 locationCallback) {
        // Same one-shot setup as createWithPois, but without the POI list.
        return new LocationModel(context, -1, locationCallback, true, false);
    }

    /**
     * 定位(设置定位间隔-毫秒)
     */
    public static LocationModel createWithInterval(@NonNull Context context, int scanSpan, @NonNull LocationCallback2 locationCallback) {
        // isOnceLocation is false here, so the client keeps locating at the given interval.
        // A scanSpan of zero or less falls back to 60000 ms.
        return new LocationModel(context, scanSpan, locationCallback, false, false);
    }

    /**
     * 定位(只定位一次)，结果交给 LocationModelIF.LocationFinishListener：省、市、区的顺序
     */
    public static LocationModel create(@NonNull Context context, @NonNull final cn.dortemex.baseutility.util.LocationModelIF.LocationFinishListener listener) {
        return createSimple(context, new LocationCallback2() {
            @Override
            public void onLocationOK(String city, String province, String district) {
                // LocationCallback2 delivers city, province, district while LocationFinishListener
                // takes province, city, district, so the arguments are reordered here.
                listener.onLocationOK(province, city, district);
            }

            @Override
            public void onLocationError() {
                listener.onLocationError();
            }
        });
    }

    /**
     * Delegates to locate(), which starts the client if needed and asks for a fix.
     */
    public void startLocation() {
        locate();
    }

    public void stopLocation() {
        stopLocating();
    }

    public static List<Poi> getPoiList() {
        return poiList;
    }

    private void startClient(@NonNull Context context, int scanSpan,
                             @Nonnull LocationCallback2 locationCallback,
                             boolean isOnceLocation, boolean isNeedPoiList) {
        // SDKInitializer runs only while the flag is unset; setting it right after keeps later
        // calls that see the flag from initialising again.
        if (!selectedActivity) {
            SDKInitializer.initialize(AppContextHolder.getContext());
            selectedActivity = true;
        }
        client = new LocationClient(context);

        LocationClientOption option = new LocationClientOption();
        //配置gps开启
        option.setOpenGps(true);
        // bd09ll is Baidu's latitude/longitude coordinate system, so every coordinate cached and
        // reported here is in that system.
        option.setCoorType("bd09ll");
        // Address lookup is needed because the listener judges success by province, city and
        // district being present.
        option.setIsNeedAddress(true);
        // 定位间隔，未设置时为60秒
        option.setScanSpan(scanSpan > 0 ? scanSpan : 60000);
        option.setIgnoreKillProcess(false);
        //是否需要POI列表
        option.setIsNeedLocationPoiList(isNeedPoiList);
        // Simulated GPS positions are accepted only when AppContextHolder reports debug mode.
        option.setEnableSimulateGps(AppContextHolder.isDebugMode());
        //设置定位参数
        client.setLocOption(option);

        // 读缓存中的经纬度
        lat = LocationUtil2.getLat(context, "");
        // Both static fields are thereby filled before any new fix; the listener overwrites them
        // and the cache on each fix that is not an error.
        lng = LocationUtil2.getLng(context, "");

        // The listener keeps the application context for writing the cache, and oneShot to decide
        // whether to stop the client after a result.
        listener = new BaiduLocationListener(this, context, locationCallback, isOnceLocation);
        // 注册定位监听
        client.registerLocationListener(listener);
    }


    private void updateAddressFromGeo(ReverseGeoCodeResult result) {
        if (result == null) {
            return;
        }
        ReverseGeoCodeResult.AddressComponent component = result.getAddressDetail();
        if (component != null) {
            this.activityIcon = component.province;
            this.DEFAULT_STATE = component.city;
            this.serviceIcon = component.district;
            this.car = result.getAddress();
            this.activityId = car == null ? car : component.street
                    + component.streetNumber;
        }
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void locate() {
        // Without a client nothing happens and status keeps its value.
        if (client == null) {
            return;
        }
        // start() runs only on a stopped client, but requestLocation is issued every time, so
        // repeated calls on a running client ask for extra fixes.
        if (!isLocating()) {
            client.start();
        }
        client.requestLocation();
        // A result later moves status from 0 to 1 or 2.
        status = 0;
    }

    @Override
    public boolean isLocating() {
        return client != null && client.isStarted();
    }

    @Override
    public void stopLocating() {
        // Only a running client is stopped; status drops back to 3 solely when it was still 0, so
        // a finished 1 or a failed 2 survives the stop.
        if (client != null && client.isStarted()) {
            client.stop();
            if (AppContextHolder.getContext() != null && status == 0) {
                status = 3;
            }
        }
    }

    @Override
    public void destroy() {
        // Unlike stopLocating, this also detaches the listener and calls stop without checking
        // isStarted; status is reset only when it was still 0.
        if (client != null) {
            if (listener != null)
                client.unRegisterLocationListener(listener);
            client.stop();
            if (AppContextHolder.getContext() != null && status == 0) {
                status = 3;
            }
        }
    }

    /**
     * 回调
     */
    static class BaiduLocationListener implements BDLocationListener {

        final Context context;
        final LocationModel locationUtil;
        final LocationCallback2 callback;
        /**
         * When true, the client is stopped after each handled result, which makes the one-shot
         * factories locate once.
         */
        final boolean oneShot;

        BaiduLocationListener(LocationModel locationUtil, Context context, LocationCallback2 callback, boolean oneShot) {
            this.locationUtil = locationUtil;
            this.context = context;
            this.callback = callback;
            this.oneShot = oneShot;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {

            String msg = " onReceiveLocation " + location;

            // A null fix, a type code at or above 162, or any of the three named exception types
            // counts as failure; status becomes 2 and onLocationError fires only when
            // AppConfig.isDebugMode is set, so other builds get no error call.
            if (location == null || location.getLocType() >= 162 ||
                    BDLocation.TypeNetWorkException == location.getLocType() ||
                    BDLocation.TypeCriteriaException == location.getLocType() ||
                    BDLocation.TypeOffLineLocationFail == location.getLocType()) {
                locationUtil.status = 2;
                if (AppConfig.isDebugMode) {
                    callback.onLocationError();
                }
            } else {
                // 获取纬度
                final String locationLat = "" + location.getLatitude();
                // 获取经度
                final String locationLng = "" + location.getLongitude();
                // 获取省份
                String locationProvince = location.getProvince();
                // 获取城市
                String locationCity = location.getCity();
                // 获取定位地址
                String locationLocation = location.getAddrStr();
                // 区县名称
                String locationDistrict = location.getDistrict();

                // 缓存经纬度
                LocationUtil2.setLat(context, locationLat);
                // The cache and the static lat/lng are updated before the address check, so even a
                // fix without a full address refreshes the coordinates.
                LocationUtil2.setLng(context, locationLng);
                lat = locationLat;
                lng = locationLng;

                boolean activeLocation = false;
                // All of province, city and district must be non-empty for a direct success; any
                // empty one sends the fix to reverse geocoding instead.
                if (!TextUtils.isEmpty(locationProvince) && !TextUtils.isEmpty(locationCity) &&
                        !TextUtils.isEmpty(locationDistrict)) {
                    car = locationLocation;
                    // activityId joins street and street number with no separator, so "Main Rd"
                    // and "12" give "Main Rd12"; without an Address object it takes the address
                    // string.
                    activityId = location.getAddress() == null ? car : location
                            .getAddress().street + location.getAddress().streetNumber;
                    activityIcon = locationProvince;
                    DEFAULT_STATE = locationCity;
                    serviceIcon = locationDistrict;
                    locationUtil.status = 1;//已定位

                    // The static POI list is replaced with this fix's list on every direct
                    // success.
                    locationUtil.poiList = location.getPoiList();
                    activeLocation = true;
                    callback.onLocationOK(locationCity, locationProvince, locationDistrict);
                    // locateCount is shared with GeoCodeAfterLocate: from 0 it becomes 1 and
                    // reporting runs, from 1 it becomes 2 without reporting, and from 2 on it no
                    // longer changes, so only the first success on either path reports.
                    if (locateCount <= 1) {
                        locateCount++;
                        // 仅一次，进行事件上报
                        if (locateCount == 1) {
                            locationUtil.reportGps(locationLat, locationLng);
                            // The first success also starts a reverse geocode only for tracking;
                            // GeoCodeFallback sends the geocoded address, or this fix's own
                            // address when the result has no location.
                            GeoCoder coder = GeoCoder.newInstance();
                            coder.setOnGetGeoCodeResultListener(new GeoCodeFallback(BaiduLocationListener.this, location));
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            coder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                        }
                    }
                }
                if (!activeLocation) {
                    // 未解析出地址，执行地理编码转换
                    GeoCoder coder = GeoCoder.newInstance();
                    // The GeoCodeAfterLocate handler is passed to destroyAfterReverse together
                    // with the coder, and the result arrives later through it.
                    coder.setOnGetGeoCodeResultListener(cn.DorteMex.location.BaiduLocationListener.destroyAfterReverse(coder,
                            new GeoCodeAfterLocate(BaiduLocationListener.this, locationLat, locationLng, location)));
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    coder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                    // Returning here skips the oneShot stop below; GeoCodeAfterLocate stops the
                    // client once the geocode result is in.
                    return;
                }
            }
            // Reached after a failure or a direct success; a one-shot client is stopped while
            // status keeps the 1 or 2 just set.
            if (locationUtil.client != null && locationUtil.client.isStarted() && oneShot) {
                locationUtil.client.stop();
            }
        }
    }

    /**
     * 定位后 未解析的地址信息，执行地理编码处理
     */
    static class GeoCodeAfterLocate implements OnGetGeoCoderResultListener {

        final BaiduLocationListener locationListener;
        final String lat, lng;
        /**
         * The original fix is kept so reporting can fall back to it when the geocode result has no
         * location.
         */
        final BDLocation location;


        GeoCodeAfterLocate(BaiduLocationListener locationListener, String lat, String lng, BDLocation location) {
            this.locationListener = locationListener;
            this.lat = lat;
            this.lng = lng;
            this.location = location;
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // 不关注
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A null result fails like a result without address details, so the client still stops.
            ReverseGeoCodeResult.AddressComponent component = result == null ? null : result.getAddressDetail();
            // Fields get the same assignments as on the direct path in BaiduLocationListener, but
            // the POI list is not updated here.
            if (component != null) {
                locationListener.locationUtil.status = 1;
                activityIcon = component.province;
                DEFAULT_STATE = component.city;
                serviceIcon = component.district;
                car = result.getAddress();
                activityId = car == null ? car : component.street
                        + component.streetNumber;
                // Callback order is city, province, district, matching the direct path.
                locationListener.callback.onLocationOK(DEFAULT_STATE, activityIcon, serviceIcon);
                if (locateCount <= 1) {
                    locateCount++;
                    // 仅一次，进行事件上报
                    if (locateCount == 1) {
                        locationListener.locationUtil.reportGps(lat, lng);

                        // reportGeoResult needs a non-null location, so a result without one is
                        // reported through the original fix instead.
                        if (result.getLocation() != null) {
                            locationListener.locationUtil.reportGeoResult(result);
                        } else {
                            locationListener.locationUtil.reportLocation(location);
                        }
                    }
                }
            } else {
                // As on the direct path, failure sets status 2 and only debug builds get
                // onLocationError.
                locationListener.locationUtil.status = 2;
                if (AppConfig.isDebugMode) {
                    locationListener.callback.onLocationError();
                }
            }
            if (locationListener.locationUtil.client != null && locationListener.locationUtil.client.isStarted() && locationListener.oneShot) {
                locationListener.locationUtil.client.stop();
            }
        }
    }

    /**
     * Tracking-only handler for the reverse geocode started on the first direct success; it
     * changes no status or address field and does not stop the client.
     */
    static class GeoCodeFallback implements OnGetGeoCoderResultListener {

        final BDLocation location;
        final BaiduLocationListener locationListener;

        GeoCodeFallback(BaiduLocationListener locationListener, BDLocation location) {
            this.locationListener = locationListener;
            this.location = location;
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // 不关注
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.getLocation() != null) {
                locationListener.locationUtil.reportGeoResult(result);
            } else {
                locationListener.locationUtil.reportLocation(location);
            }
        }
    }
}
