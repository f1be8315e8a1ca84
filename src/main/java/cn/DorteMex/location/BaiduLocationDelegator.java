/*
 * Wraps the Baidu location SDK: it gets a raw position and address, turns it into the app's own
 * province, city and district names and IDs, and hands them to a LocationListener2. stopLocating
 * starts the client, and BaiduLocationListener reaches back through the static accessors at the
 * bottom to call handleBaiduLocation. That method tries a per-adCode TransformInfoCache, then a
 * remote address-transform call, then the local mapping table from parseLocationModels, then the
 * raw Baidu names. Results land in static LocationHelper fields and the static pois list, so every
 * instance reads and overwrites the same last-known location. The static factories instead return
 * either a delegate to CityLocationManager or a do-nothing helper, depending on
 * AppState.enablePushNotice.
 */
package cn.DorteMex.location;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.domain.Response;
import cn.DorteMex.location.request.AddressTransformInfo;
import cn.DorteMex.location.request.AddressTransformReqBody;
import cn.DorteMex.location.request.AddressTransformService;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.PermissionChecker;
import cn.DorteMex.util.PermissionSettingHelper;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.bean.LocationMapModel;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.core.android.CoreApplication;
import com.google.gson.Gson;

import app.core.support.AppContextHolder;

import app.location.LocationModel;
import app.location.LocationPrefs;
import app.location.LocationResultListener;
import app.location.TransformInfoCache;
import app.albedor.PageTracker;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

/**
 * 定位管理器 -> 获取经纬度 -> 转换成 provinceId
 */
public class BaiduLocationDelegator extends LocationHelper {

    /**
     * 定位模块表示
     */
    public static final String MODEL_TAG2 = "LocationModel";
    /**
     * 定位成功缓存相关信息
     */
    private static List<Poi> pois;
    /**
     * Null if construction in initLocationClient threw, in which case stopLocating returns early
     * and refreshLocation does nothing.
     */
    LocationClient locationClient;
    /**
     * The same listener instance is unregistered by startLocating and registered again by
     * stopLocating, so it must be kept here rather than created per start.
     */
    private BDLocationListener locationListener;

    /**
     * Set by stopLocating with SystemClock.uptimeMillis(); reportPerformance subtracts it to get
     * the elapsed time it reports for each step.
     */
    private long startTimeMillis; //启动定位时间

    /**
     * Created on first use by reportPerformance and only ever added to, so each step label is
     * reported once per instance.
     */
    private List<String> reportedSteps;

    /**
     * Snapshot taken when locating starts; the success paths pass it to
     * CityLocationManager.reportLocation, so it is null if a result arrives before any
     * stopLocating call.
     */
    private LocationModel locationSession;

    /**
     * Kept for the permission and cache checks in stopLocating and onLocationChanged; the result
     * handlers receive their callback as a parameter instead.
     */
    LocationListener2 callback;
    /**
     * 定位状态
     * 0:定位中 1:定位成功 3:未定位
     */
    int status = 3;//默认未定位

    public BaiduLocationDelegator(@NonNull Context context,
                                  int duration,
                                  LocationListener2 listener2,
                                  boolean enableCache,
                                  boolean needPoiInfo) {
        super();
        // Only the application context reaches the LocationClient and the listener, not the
        // context passed in.
        initLocationClient(context.getApplicationContext(), duration, listener2, enableCache, needPoiInfo);
    }

    /**
     * Returns a CityLocationManager-backed helper with cacheable set to true when
     * AppState.enablePushNotice is on, otherwise a helper whose methods do nothing.
     */
    public static LocationHelper createCachedDelegator(
            @NonNull Activity activity,
            @NonNull LocationHelper.LocationListener2 callback) {
        if (AppState.enablePushNotice) {
            return new TuhuLocationDelegator(activity, callback, true);
        } else {
            return new NoopLocationDelegator();
        }
    }

    /**
     * Same switch as createCachedDelegator, but the returned helper is built with cacheable set to
     * false.
     */
    public static LocationHelper createUncachedDelegator(
            @NonNull Activity activity,
            @NonNull LocationHelper.LocationListener2 callback) {
        if (AppState.enablePushNotice) {
            return new TuhuLocationDelegator(activity, callback, false);
        } else {
            return new NoopLocationDelegator();
        }
    }

    /**
     * Builds the same helper as createUncachedDelegator, with cacheable false.
     */
    public static LocationHelper createIndexedDelegator(
            @NonNull Activity activity, int index,
            @NonNull LocationHelper.LocationListener2 callback) {
        if (AppState.enablePushNotice) {
            return new TuhuLocationDelegator(activity, callback, false);
        } else {
            return new NoopLocationDelegator();
        }
    }

    /**
     * Routes locating through the CityLocationManager singleton under a per-instance cache key;
     * results come back through the static LocationHelper fields, not through a Baidu client.
     */
    private static class TuhuLocationDelegator extends LocationHelper {

        /**
         * 定位模块表示
         */
        private static final String TAG = "LocationModel";
        /**
         * Copied into LocationRequest.manualMode on each request.
         */
        private final boolean cacheable;
        private final Activity activity;
        private final LocationListener2 callback;
        /**
         * Tags this instance's requests in CityLocationManager; built once in the constructor.
         */
        private String cacheKey;

        private TuhuLocationDelegator(@NonNull Activity activity,
                                      LocationHelper.LocationListener2 callback,
                                      boolean cacheable) {
            this.activity = activity;
            this.callback = callback;
            this.cacheable = cacheable;

            if (activity instanceof BaseActivity) {
                String screenUrl = ((BaseActivity) activity).getScreenUrl();
                // Drops any query string, so a screen URL like "a/b?x=1" gives "a/b"; a null URL
                // without "?" leaves cacheKey null, and the empty check below handles that case.
                cacheKey = TextUtil.nullToEmpty(screenUrl).contains("?") ? TextUtil.nullToEmpty(screenUrl).split("\\?")[0] : screenUrl;
            }
            // Non-BaseActivity hosts and empty URLs fall back to the tag plus hashCode; otherwise
            // hashCode is appended, so two helpers on the same screen still get different keys.
            if (TextUtils.isEmpty(cacheKey)) {
                cacheKey = new StringBuilder(TAG)
                        .append(hashCode()).toString();
            } else {
                cacheKey += hashCode();
            }
        }

        @Override
        public void startLocating() {
            // Hands this key to CityLocationManager.flushPendingRequests; no Baidu client is
            // touched here.
            CityLocationManager.getInstance().flushPendingRequests(activity, cacheKey);
        }

        @Override
        public void stopLocating() {
            TextUtils.isEmpty("---------------THLocationDelegator.getLocation");
            // A silent P0 request for this key; the two callbacks below report to the caller and
            // do not read the succeed flag.
            LocationRequest request = new LocationRequest(cacheKey);
            request.level = "P0";
            request.silent = true;
            request.manualMode = cacheable;
            CityLocationManager.getInstance().startLocate(activity, request, new LocationResultListener() {
                @Override
                public void onResult(boolean succeed, String message) {
                    if (callback != null) {
                        callback.onLocationError();
                    }
                }

                @Override
                public void onResultWithExtras(boolean succeed,
                                               String source,
                                               Map<String, Object> extras) {
                    if (callback != null) {
                        // Reports the shared static values that CityLocationManager is expected to
                        // have filled, not anything taken from the extras map.
                        callback.onLocationOK(LocationHelper.city,
                                LocationHelper.province,
                                LocationHelper.address);
                    }
                }
            });
        }

        @Override
        public void onLocationChanged(Context context, boolean checkCache) {
            TextUtils.isEmpty("---------------THLocationDelegator.getLocationInTimeCache");
            // Same request as stopLocating but without the silent flag; the checkCache argument is
            // not read.
            LocationRequest request = new LocationRequest(cacheKey);
            request.level = "P0";
            request.manualMode = cacheable;
            CityLocationManager.getInstance().startLocate(activity, request, new LocationResultListener() {
                @Override
                public void onResult(boolean succeed, String message) {
                    if (callback != null) {
                        callback.onLocationError();
                    }
                }

                @Override
                public void onResultWithExtras(boolean succeed, String message, Map<String, Object> extras) {
                    if (callback != null) {
                        callback.onLocationOK(LocationHelper.city,
                                LocationHelper.province,
                                LocationHelper.address);
                    }
                }
            });
        }

        @Override
        @Deprecated
        public int getLocationState() {
            // Fixed value, independent of any CityLocationManager state.
            return 0;
        }

        @Override
        public boolean isLocating() {
            return false;
        }

        @Override
        @Deprecated
        public void refreshLocation() {
        }
    }

    /**
     * Returned by the factories when AppState.enablePushNotice is off; it never calls back, so
     * callers get neither success nor error from it.
     */
    private static class NoopLocationDelegator extends LocationHelper {

        @Override
        public void startLocating() {
        }

        @Override
        public void stopLocating() {
        }

        @Override
        public int getLocationState() {
            return 0;
        }

        @Override
        public boolean isLocating() {
            return false;
        }

        @Override
        public void refreshLocation() {
        }
    }


    /**
     * Static, so this is the POI list of the most recent successful result from any instance, or
     * null before one arrives.
     */
    public static List<Poi> getPois() {
        return pois;
    }

    /**
     * Parses a JSON array into the shared locationModels list that handleLocalLocation searches; a
     * null or empty string clears the list.
     */
    public static void parseLocationModels(String locationMapStr) {
        try {
            if (!TextUtils.isEmpty(locationMapStr)) {
                locationModels = new Gson().fromJson(locationMapStr,
                        new TypeToken<List<LocationMapModel>>() {
                        }.getType());
            } else {
                locationModels = null;
            }
        } catch (Exception e) {
            // A parse failure is reported and leaves the previously loaded list in place.
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    public static void setPois(List<Poi> pois) {
        BaiduLocationDelegator.pois = pois;
    }

    public static String setCachedDeviceId(String province) {
        // Despite its name, this stores the argument in the shared latitude field and returns it,
        // as Java assignment expressions do.
        return latitude = province;
    }

    public static String getCachedCode() {
        return areaCode;
    }

    public static String setCachedToken(String city) {
        // Stores the argument in the shared longitude field.
        return longitude = city;
    }

    public static String setProvince(String address) {
        // Writes province, the same field setProvinceSilently writes.
        return province = address;
    }

    public static String setCity(String detailAddress) {
        return city = detailAddress;
    }

    public static String setAddress(String d) {
        return address = d;
    }

    public static String getProvince3() {
        return province;
    }

    public static String getCity3() {
        return city;
    }

    public static String getDistrict3() {
        return address;
    }

    public static int getSequence() {
        // locationState is used here as a counter; getSequence, getSequenceValue, getSequenceCount
        // and getSequenceNumber all read this one field.
        return locationState;
    }

    public static int nextSequence() {
        // Post-increment: with locationState at 4 this returns 4 and leaves the field at 5.
        return locationState++;
    }

    public static int getSequenceValue() {
        return locationState;
    }

    public static String setProvinceSilently(String provinceName) {
        return province = provinceName;
    }

    public static String setCachedCode(String province) {
        return areaCode = province;
    }

    public static String setCachedProvinceId(String city) {
        // Writes detailAddress, the field the remote-transform path fills with the province ID.
        return detailAddress = city;
    }

    public static String setCachedCityId(String address) {
        // Writes district, which the remote-transform path fills with the city ID.
        return district = address;
    }

    public static String setCityFromMap(String detailAddress) {
        return city = detailAddress;
    }

    public static String getCityAlt() {
        return city;
    }

    public static String setCityIdValue(String city) {
        return district = city;
    }

    public static String setCityCopy(String detailAddress) {
        return city = detailAddress;
    }

    public static String setDistrictId(String province) {
        // Writes street, which the remote-transform path fills with the district ID.
        return street = province;
    }

    public static String setDistrictValue(String city) {
        return address = city;
    }

    public static String getDistrictAlt() {
        return address;
    }

    public static String setDistrictIdAlt(String address) {
        return street = address;
    }

    public static String setCachedPoiName(String n) {
        return poiName = n;
    }

    public static String setDistrictCopy(String address) {
        // Assigns the inherited static address field, which the parameter name hides inside this
        // method.
        return LocationHelper.address = address;
    }

    public static String getCityCopy() {
        return city;
    }

    public static String getDistrictCopy() {
        return address;
    }

    public static String getCachedCodeAlt() {
        return areaCode;
    }

    public static int getSequenceCount() {
        return locationState;
    }

    public static int nextSequenceCount() {
        return locationState++;
    }

    public static int getSequenceNumber() {
        return locationState;
    }

    public static String setCachedCodeCopy(String city) {
        return areaCode = city;
    }

    public static String setCachedPoiNameCopy(String n) {
        return poiName = n;
    }

    public static void storePois(List<Poi> poiList) {
        // Same effect as setPois.
        pois = poiList;
    }

    /**
     * 停止定位
     */
    @Override
    public void startLocating() {
        // Despite its name, this stops locating: it detaches the listener and stops the client,
        // and stopLocating puts the listener back before the next start.
        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.stop();
            // Only an in-progress status (0) drops back to "not located" (3); a successful status
            // of 1 survives the stop.
            if (AppContextHolder.getContext() != null && (status == 0)) {
                status = 3;
            }
        }
    }

    private void initLocationClient(@NonNull Context context,
                                    int duration,
                                    @Nonnull LocationListener2 listener2,
                                    boolean enableCache,
                                    boolean needPoiInfo) {
        // The locating flag guards the one-time SDK privacy consent and initialization, so later
        // instances skip it once it is set.
        if (!locating) {
            SDKInitializer.setAgreePrivacy(AppContextHolder.getContext(), true);
            SDKInitializer.initialize(CoreApplication.getInstance());
            locating = true;
        }
        LocationClient.setAgreePrivacy(true);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        // A non-positive duration falls back to 60000.
        option.setScanSpan(duration > 0 ? duration : 60000);
        option.setIgnoreKillProcess(false);
        option.setIsNeedLocationPoiList(needPoiInfo);
        option.setEnableSimulateGps(AppContextHolder.isSimulateGpsEnabled());
        // Seeds the shared coordinates from stored preferences before any fix arrives, defaulting
        // to empty strings.
        latitude = LocationPrefs.getLat(context, "");
        longitude = LocationPrefs.getLng(context, "");

        this.callback = listener2;
        // The listener holds this delegator and reaches its private state through the static
        // accessors at the end of the class.
        locationListener = new BaiduLocationListener(this, context, listener2, enableCache);
        try {
            locationClient = new LocationClient(context);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(locationListener);
        } catch (Exception e) {
            // The error is reported and tracked; locationClient stays null, so later starts return
            // at its null check.
            DTReportAPI.reportError(e, null);
            EventTracker.getInstance().trackNodeResult("LocationClientInitFail", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds a JSON body from the Baidu adCode, province, city, district and town and returns the
     * transform call; nothing is sent until subscribe, and the result is delivered on the main
     * thread.
     */
    public Observable<Response<AddressTransformInfo>> transformAddress2(BDLocation location) {
        AddressTransformReqBody reqBody = new AddressTransformReqBody(location.getAdCode(),
                location.getProvince(), location.getCity(), location.getDistrict(),
                location.getTown());
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(reqBody));
        return RetrofitManager.getInstance(9).createService(
                        AddressTransformService.class)
                .transformAddress(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the app-side location of the first entry whose Baidu province, city and district all
     * equal the inputs and whose app-side location is non-null; TextUtils.equals treats two nulls
     * as equal.
     */
    private LocationMapModel.LocationBean findTuhuLocation(List<LocationMapModel> locationModels, String province, String city, String district) {
        if (locationModels == null || locationModels.isEmpty()) {
            return null;
        }

        // For example, Baidu ("P", "C", null) matches an entry stored as ("P", "C", null) but not
        // one stored as ("P", "C", "D").
        for (LocationMapModel model : locationModels) {
            LocationMapModel.LocationBean baiduLocation = model.getBaiduLocation();
            if (baiduLocation == null) {
                continue;
            }
            if (!TextUtils.equals(province, baiduLocation.getProvince())) {
                continue;
            }
            if (!TextUtils.equals(city, baiduLocation.getCity())) {
                continue;
            }
            if (!TextUtils.equals(district, baiduLocation.getDistrict())) {
                continue;
            }
            LocationMapModel.LocationBean tuhuLocation = model.getTuhuLocation();
            if (tuhuLocation != null) {
                return tuhuLocation;
            }
        }
        return null;
    }

    /**
     * Picks the first source that applies: the per-adCode cache, then the remote transform, then
     * handleLocalLocation; a fix with province, city and district all empty skips conversion.
     */
    void handleBaiduLocation(BDLocation location, LocationListener2 callback) {
        reportStep("开始安驰地址转换", getLocationId(location));
        // The conversion branch runs when at least one of province, city or district is non-empty.
        if (!(TextUtils.isEmpty(location.getProvince())
                && TextUtils.isEmpty(location.getCity())
                && TextUtils.isEmpty(location.getDistrict()))) {

            // A cache hit completes without a network call; the cache is filled only after a
            // successful remote transform.
            if (TransformInfoCache.getInstance().hasTransformInfo(location.getAdCode())) {

                AddressTransformInfo info = TransformInfoCache.getInstance().getTransformInfo(location.getAdCode());
                province = info.getProvinceName();
                city = info.getCityName();
                address = info.getDistrictName();
                String street = "";
                String number = "";
                // Street and street number stay empty when the fix has no address object.
                if (location.getAddress() != null) {
                    street = location.getAddress().street;
                    number = location.getAddress().streetNumber;
                }
                setAddressInfo(info.getProvinceIdStr(), info.getCityIdStr(),
                        info.getDistrictIdStr());
                setLocationDetails(location.getAdCode(), street, number, location.getTown());

                info.toString();
                status = 1;
                pois = location.getPoiList();
                reportStep("安驰地址转换成功", getLocationId(location));
                // Argument order is city, province, district, the same order the other success
                // paths use.
                callback.onLocationOK(info.getCityName(), info.getProvinceName(), info.getDistrictName());
                CityLocationManager.reportLocation(locationSession);
                return;
            }


            // A transform request is sent each time the cache misses.
            transformAddress2(location).subscribe(new BaseObserver<Response<AddressTransformInfo>>() {
                @Override
                public void onResponse(boolean isSuccess, Response<AddressTransformInfo> response) {
                    if (!isSuccess) {
                        handleLocalLocation(location, callback);
                        return;
                    }
                    // Only response code 10000 with non-null data that is not flagged as an
                    // exception counts as success; every other outcome falls back to the local
                    // mapping table.
                    if (response != null && response.getCode() == 10000) {
                        AddressTransformInfo info = response.getData();
                        if (info == null || info.isException()) {
                            handleLocalLocation(location, callback);
                            return;
                        }
                        setProvinceSilently(info.getProvinceName());
                        // In this path detailAddress holds the province ID, district the city ID
                        // and street the district ID, while province, city and address hold the
                        // names.
                        detailAddress = (info.getProvinceIdStr());
                        // An empty city or district name clears both its ID and its name, and
                        // blanks the name on info, so the cached copy matches.
                        if (TextUtils.isEmpty(info.getCityName())) {
                            district = ("");
                            city = ("");
                            info.setCityName("");
                        } else {
                            district = (info.getCityIdStr());
                            city = (info.getCityName());
                        }
                        if (TextUtils.isEmpty(info.getDistrictName())) {
                            street = ("");
                            address = ("");
                            info.setDistrictName("");
                        } else {
                            street = (info.getDistrictIdStr());
                            address = (info.getDistrictName());
                        }

                        info.toString();
                        // Caching by adCode lets later fixes in the same area take the cache
                        // branch above.
                        TransformInfoCache.getInstance().cacheTransformInfo(location.getAdCode(), info);
                        status = 1;
                        pois = location.getPoiList();
                        reportStep("安驰地址转换成功", getLocationId(location));
                        callback.onLocationOK(LocationHelper.city, info.getProvinceName(), LocationHelper.address);
                        CityLocationManager.reportLocation(locationSession);
                    } else {
                        handleLocalLocation(location, callback);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    e.getMessage();
                    // A transport error records the failure step here, after the base observer's
                    // own handling.
                    reportStep("安驰地址转换失败", getLocationId(location));
                }
            });

        } else {
            // With no administrative names there is nothing to convert, so the empty raw values
            // are stored and every ID and detail is blanked.
            province = location.getProvince();
            city = location.getCity();
            address = location.getDistrict();
            setAddressInfo("", "", "");
            setLocationDetails("", "", "", "");
            status = 1;
            pois = location.getPoiList();
            reportStep("安驰地址转换成功", getLocationId(location));
            callback.onLocationOK(location.getCity(), location.getProvince(), location.getDistrict());
        }
    }

    /**
     * Falls back to the parsed mapping table and, if that has no match, to Baidu's own names; the
     * area IDs are blanked in both cases.
     */
    private void handleLocalLocation(BDLocation location, LocationListener2 callback) {
        LocationMapModel.LocationBean bean = findTuhuLocation(locationModels,
                location.getProvince(), location.getCity(), location.getDistrict());
        if (bean != null) {
            province = (bean.getProvince());
            city = (bean.getCity());
            address = (bean.getDistrict());
            setAddressInfo("", "", "");
        } else {
            province = (location.getProvince());
            city = (location.getCity());
            address = (location.getDistrict());
            setAddressInfo("", "", "");
        }
        String street = "";
        String number = "";
        if (location.getAddress() != null) {
            street = location.getAddress().street;
            number = location.getAddress().streetNumber;
        }
        // Unlike the no-names branch of handleBaiduLocation, this keeps the Baidu adCode, street,
        // number and town.
        setLocationDetails(location.getAdCode(), street, number, location.getTown());
        status = 1;
        pois = location.getPoiList();
        reportStep("安驰地址转换成功", getLocationId(location));
        callback.onLocationOK(LocationHelper.city, LocationHelper.province, LocationHelper.address);
        CityLocationManager.reportLocation(locationSession);
    }

    /**
     * 开始定位
     */
    @Override
    public void stopLocating() {
        // When the remote flag equals "1", the error callback fires if the fine location
        // permission check returns false or GPS is off. The return sits inside the callback null
        // check, so with no callback, locating continues.
        if (TextUtils.equals("1", ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.checkLocationPermission, "0"))
                && (!PermissionChecker.hasPermission(CoreApplication.getInstance().getApplicationContext(),
                "android.permission.ACCESS_FINE_LOCATION")
                || !PermissionSettingHelper.isGpsEnabled(CoreApplication.getInstance().getApplicationContext()))) {
            if (callback != null) {
                callback.onLocationError();
                return;
            }
        }
        // Reached when no permission gate returned; a client that failed to build ends the call
        // here with no callback.
        if (locationClient == null) {
            return;
        }

        // Records the start time in wall-clock milliseconds; onLocationChanged reads it for its
        // ten-minute reuse window.
        AppState.lastVersionCheckTime = System.currentTimeMillis();

        startTimeMillis = SystemClock.uptimeMillis();

        // Taken before the client starts, so later reports carry the state current at this start.
        locationSession = LocationModel.snapshotCurrent();

        if (!isLocating()) {
            // The listener is unregistered and registered again before start, because
            // startLocating detaches it when it stops the client.
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
                locationClient.registerLocationListener(locationListener);
            }
            locationClient.start();
        }

        if (locationClient != null) {
            reportStep("开始查询经纬度", null);
            // Asks for a fix even when the client was already running, so repeated calls still
            // request a new position.
            locationClient.requestLocation();
        }
        // Set after the request, so getLocationState reports 0 (locating) until a handler sets 1
        // or a stop resets it to 3.
        status = 0;
    }

    /**
     * 重新定位
     */
    @Override
    public void onLocationChanged(final Context context, final boolean enableCache) {
        // Unlike stopLocating, this check runs regardless of the remote config flag and always
        // returns after reporting the error.
        if (!PermissionChecker.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                || !PermissionSettingHelper.isGpsEnabled(context)) {
            if (callback != null) {
                callback.onLocationError();
            }
            return;
        }
        long lastLocationTime = AppState.lastVersionCheckTime;
        // Reuses the shared location if the last start is in the past and less than 600000 ms old:
        // a start at 1,000,000 ms checked at 1,300,000 ms gives 300,000 ms and returns the cached
        // values.
        if (enableCache && lastLocationTime > 0
                && lastLocationTime < System.currentTimeMillis()
                && (System.currentTimeMillis() - lastLocationTime) < (10 * 60 * 1000)) {
            if (callback != null) {
                callback.onLocationOK(LocationHelper.city,
                        LocationHelper.province,
                        LocationHelper.address);
            }
            return;
        }

        // Otherwise this starts a real locate, since stopLocating is the start path.
        stopLocating();
    }

    @Override
    public int getLocationState() {
        return status;
    }

    @Override
    public boolean isLocating() {
        // Depends only on the SDK client's started flag, not on status.
        return this.locationClient != null && locationClient.isStarted();
    }

    @Override
    public void refreshLocation() {
        // Stops the client but leaves the listener registered, unlike startLocating; an
        // in-progress status falls back to 3 as there.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            if (AppContextHolder.getContext() != null && (status == 0)) {
                status = 3;
            }
        }
    }

    void postGpsEvent(String lat, String lng) {
        // Serialized with fastjson and sent as a page event named "gps".
        JSONObject gps = new JSONObject();
        gps.put("lat", lat);
        gps.put("lng", lng);
        PageTracker.getInstance().reportPageEvent("gps", gps.toJSONString());
    }

    /**
     * 上报每一步
     */
    public void reportPerformance(@NonNull String step, int errorCode, String errorMessage) {
        // Each step label is sent at most once per instance; a repeat is silently dropped.
        if (reportedSteps == null) {
            reportedSteps = new ArrayList<>();
        }
        if (reportedSteps.contains(step)) {
            return;
        }
        reportedSteps.add(step);
        try {
            org.json.JSONObject map = new org.json.JSONObject();
            map.put("step", step);
            map.put("moduleType", "定位");
            map.put("category", "定位时间");
            // If stopLocating has not run, startTimeMillis is 0 and this reports device uptime:
            // for example an uptime of 90000 gives a duration of 90000.
            map.put("duration", SystemClock.uptimeMillis() - startTimeMillis);
            map.put("pageUrl", TuHuStateManager.pageUrl);
            map.put("jsonString", TuHuStateManager.jsonString);
            map.put("reason", String.valueOf(errorCode));
            map.put("detailInfo", TextUtil.nullToEmpty(errorMessage));
            EventTracker.getInstance().track2("performance_monitor", map);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }

    }

    /**
     * 上报每一步
     */
    public void reportStep(@NonNull String step, String errorMessage) {
        // -1 marks a step without an error code.
        reportPerformance(step, -1, errorMessage);
    }

    /**
     * 上报百度定位信息
     */
    void reportBaiduLocation(BDLocation bdLocation) {
        // Sends the raw fix as a "lat,lng" string plus its address parts, with each null part
        // replaced by an empty string.
        if (bdLocation == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("" + bdLocation.getLatitude()).append(",")
                .append("" + bdLocation.getLongitude());
        try {
            org.json.JSONObject map = new org.json.JSONObject();
            map.put("latLng", TextUtil.nullToEmpty(sb.toString()));
            map.put("province", TextUtil.nullToEmpty(bdLocation.getProvince()));
            map.put("city", TextUtil.nullToEmpty(bdLocation.getCity()));
            map.put("district", TextUtil.nullToEmpty(bdLocation.getDistrict()));
            map.put("address", TextUtil.nullToEmpty(bdLocation.getAddrStr()));
            // Always empty here; only the reverse-geocode report fills the business area.
            map.put("businessCircle", "");
            map.put("town", TextUtil.nullToEmpty(bdLocation.getTown()));
            map.put("streetNumber", TextUtil.nullToEmpty(bdLocation.getStreetNumber()));
            map.put("streetName", TextUtil.nullToEmpty(bdLocation.getStreet()));
            map.put("adCode", TextUtil.nullToEmpty("" + bdLocation.getAdCode()));
            AnalyticsReporter.trackGpsEvent(map);
            map.toString();
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
    }

    /**
     * 上报百度逆向地址解析信息
     */
    void reportReverseGeoResult(ReverseGeoCodeResult result) {
        // Same report shape as reportBaiduLocation, built from a reverse-geocode result; if the
        // address detail is missing only the coordinate pair is sent.
        if (result == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        LatLng location = result.getLocation();
        sb.append("" + location.latitude).append(",")
                .append("" + location.longitude);
        try {
            org.json.JSONObject map = new org.json.JSONObject();
            map.put("latLng", TextUtil.nullToEmpty(sb.toString()));
            ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
            if (addressDetail != null) {
                map.put("province", TextUtil.nullToEmpty(addressDetail.province));
                map.put("city", TextUtil.nullToEmpty(addressDetail.city));
                map.put("district", TextUtil.nullToEmpty(addressDetail.district));
                map.put("address", TextUtil.nullToEmpty(result.getAddress()));
                map.put("businessCircle", TextUtil.nullToEmpty("" + result.getBusinessCircle()));
                map.put("town", TextUtil.nullToEmpty(addressDetail.town));
                map.put("streetNumber", TextUtil.nullToEmpty(addressDetail.streetNumber));
                map.put("streetName", TextUtil.nullToEmpty(addressDetail.street));
                map.put("adCode", TextUtil.nullToEmpty("" + addressDetail.adcode));
            }
            AnalyticsReporter.trackGpsEvent(map);
            Objects.toString(result.error);
            map.toString();
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
    }

    String getLocationId(BDLocation location) {
        // Null-safe, so step reports can pass a null location.
        return location == null ? null : location.getLocationID();
    }

    /**
     * 内嵌地图城市配置（启动配置 cityMaps 的原始 JSON），启动时由通用配置写入
     */
    private static volatile String cityMaps = "";

    /**
     * Null is normalized to an empty string, so readers never see null; the field is volatile so a
     * write here is visible to readers on other threads.
     */
    public static void setCityMaps(String maps) {
        cityMaps = maps == null ? "" : maps;
    }

    public static String getCityMaps() {
        return cityMaps;
    }

    // Accessors used by BaiduLocationListener
    public static LocationListener2 callbackOf(BaiduLocationDelegator delegator) {
        // Exposes the stored callback to the listener, which runs outside this class.
        return delegator.callback;
    }

    public static LocationClient locationClientOf(BaiduLocationDelegator delegator) {
        return delegator.locationClient;
    }

    public static LocationModel locationSessionOf(BaiduLocationDelegator delegator) {
        return delegator.locationSession;
    }

    /**
     * Lets the listener set status directly, using the same 0, 1 and 3 codes described on the
     * field.
     */
    public static void updateStatus(BaiduLocationDelegator delegator, int status) {
        delegator.status = status;
    }

    public static void sendGpsEvent(BaiduLocationDelegator delegator, String lat, String lng) {
        delegator.postGpsEvent(lat, lng);
    }

    public static void uploadBaiduLocation(BaiduLocationDelegator delegator, BDLocation location) {
        delegator.reportBaiduLocation(location);
    }

    public static void uploadReverseGeoResult(BaiduLocationDelegator delegator, ReverseGeoCodeResult result) {
        delegator.reportReverseGeoResult(result);
    }

    public static String locationIdOf(BaiduLocationDelegator delegator, BDLocation location) {
        return delegator.getLocationId(location);
    }

    public static void transformLocation(BaiduLocationDelegator delegator, BDLocation location,
                                         LocationListener2 callback) {
        // Entry point for the listener to run the full conversion chain on a new fix.
        delegator.handleBaiduLocation(location, callback);
    }

    public static void applyLocalLocation(BaiduLocationDelegator delegator, BDLocation location,
                                          LocationListener2 callback) {
        // Lets the listener go straight to the local mapping table without the cache or the remote
        // transform.
        delegator.handleLocalLocation(location, callback);
    }
}
