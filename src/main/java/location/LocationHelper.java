/*
 * Gets a device position for a queue of pending requests: it tries the Baidu location client first
 * and falls back to Android's LocationManager, then turns the coordinates into an address.
 * requestLocation queues the request and, when no run is active, starts a fresh client with a
 * timeout. onBaiduLocation or onBaiduTimeout hand failures to requestSystemLocation, whose result
 * also goes to handleLocation. handleLocation stores the coordinates, answers P0 requests at once,
 * then either reuses the cached address when the new fix is close enough or asks the address
 * service in requestAddress; finishLocating then answers the remaining requests and empties the
 * queue. The fields isLocating, pendingRequests, startTimeMillis and the single main-thread
 * handler carrying every timeout are shared by all stages.
 */
package location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.domain.Response;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.location.CityLocationManager;
import cn.DorteMex.location.request.AddressReqInfo;
import cn.DorteMex.location.request.AddressResInfo;
import cn.DorteMex.location.request.AddressTransformService;
import cn.DorteMex.location.request.BdPoint;
import cn.DorteMex.location.request.Region;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.baseutility.util.LocationCache;
import cn.DorteMex.util.NetworkUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.core.android.CoreApplication;

import app.core.support.AppContextHolder;
import app.location.LocationEventListener;
import app.location.LocationModel;
import app.location.LocationPrefs;
import app.location.ScopedLocationRequest;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;

import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.observable.RetryWhenNetworkException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.albedor.PageTracker;

import app.scheduler.MainScheduler;

import config.LocationConfig;

import schedulers.RxSchedulers;

public class LocationHelper {
    /**
     * Fixed at construction and passed to createLocationClient on every reset, so it decides
     * whether each client asks the SDK for a POI list.
     */
    public final boolean isNeedPoiList;
    /**
     * Uptime at the start of the latest run; reportPerformance measures durations from it and
     * reports nothing while it is still 0.
     */
    public long startTimeMillis;
    /**
     * Carries both the Baidu and the system timeouts; several methods call
     * removeCallbacksAndMessages(null), which drops every pending runnable at once, not just one
     * stage's timeout.
     */
    public final Handler handler;
    /**
     * Replaced by resetLocationClient on each new run; null if the last creation failed.
     */
    public LocationClient locationClient;
    /**
     * Kept in a field so stopLocation, resetLocationClient and interruptLocation can unregister
     * the listener of the latest run.
     */
    public BDLocationListener locationListener;
    /**
     * True from client start until handleLocation fails, finishLocating runs or stopLocation is
     * called; while true, a new requestLocation only queues, and both timeout handlers check it so
     * that a stale timeout does nothing.
     */
    public boolean isLocating;
    /**
     * Requests served by the current run; a request marked enabled counts as already answered or
     * withdrawn and is skipped by every stage. Loops iterate over a copy because callbacks may
     * change the list, and the list is cleared when a run ends.
     */
    public final List<ScopedLocationRequest> pendingRequests = new ArrayList<>();
    /**
     * Controls whether the client asks the SDK for an address, whether handleLocation may take the
     * SDK's own province/city/district path, and the 1/0 value in performance reports.
     */
    public boolean abTestGroup = true;

    /**
     * Receives per-request results; stopLocation sets it to null, after which results are no
     * longer delivered until setCallback is called again.
     */
    public LocationEventListener callback;

    public void setCallback(LocationEventListener callback) {
        this.callback = callback;
    }

    public LocationHelper(boolean isNeedPoiList) {
        this.isNeedPoiList = isNeedPoiList;
        // Bound to the main looper, so timeout runnables run on the main thread whichever thread
        // calls requestLocation.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 发起定位请求
     */
    public void requestLocation(Context context, ScopedLocationRequest request) {
        // Queued before the busy check, so a call made during a running lookup is still answered
        // by that run's result.
        addPendingRequest(request);
        if (isLocating) {
            TextUtils.isEmpty("定位请求执行中");
            return;
        }

        startTimeMillis = SystemClock.uptimeMillis();
        // Stops and drops the previous client before building a new one; null means creation
        // threw.
        LocationClient mLocClient = resetLocationClient(context);
        if (mLocClient == null) {
            // Treated like a failed fix: requests still pending get onRequestCancelled and the
            // queue is cleared.
            handleLocation(false, null);
            return;
        }

        reportPerformance("开始查询百度经纬度", -1, null);
        isLocating = true;
        // Clears leftover timeouts from an earlier run before posting this run's 12 s Baidu
        // timeout.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        onBaiduTimeout(mLocClient, context);
                    }
                }
                , TIMEOUT_MS);
        // Seeds LocationCache with the last stored coordinates (empty string when none) so readers
        // have a value before the new fix arrives.
        LocationCache.setCoordinates(LocationPrefs.getLat(context, ""), LocationPrefs.getLng(context, ""));

        // The listener captures this particular client, so the result handler stops the client
        // that produced it even if the field changes later.
        locationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                onBaiduLocation(context, mLocClient, location);
            }
        };
        mLocClient.registerLocationListener(locationListener);

        TextUtils.isEmpty("");
        // start() is skipped when the client already runs; requestLocation then asks for a fix in
        // either case.
        if (!mLocClient.isStarted()) {
            TextUtils.isEmpty("locationClient.start");
            mLocClient.start();
        }
        mLocClient.requestLocation();
    }

    /**
     * 定位超时回调
     */
    private void onBaiduTimeout(LocationClient mLocClient, Context context) {
        // If the Baidu result already ended the run, this late timeout does nothing.
        if (isLocating) {
            TextUtils.isEmpty("百度经纬度超时");
            reportPerformance("查询百度经纬度超时", -1, null);
            // Stopping and unregistering first keeps a late Baidu fix from also reaching
            // handleLocation once the system fallback has started.
            if (mLocClient.isStarted()) {
                TextUtils.isEmpty("locationClient.stop");
                mLocClient.stop();
            }
            mLocClient.unRegisterLocationListener(locationListener);
            requestSystemLocation(context, this::onGpsLocation);
        }
    }

    private void onGpsLocation(BDLocation bdLocation) {
        // Both system fallbacks pass isSystem true, so handleLocation treats their results the
        // same way.
        handleLocation(true, bdLocation);
    }

    private void onNetworkLocation(BDLocation bdLocation) {
        handleLocation(true, bdLocation);
    }

    /**
     * 定位成功或失败的回调
     */
    private void onBaiduLocation(Context context, LocationClient mLocClient, BDLocation bdLocation) {
        // Cancels the pending Baidu timeout, so onBaiduTimeout cannot also start a fallback for
        // this run.
        handler.removeCallbacksAndMessages(null);
        // A fix counts as failed when it is null, its type is 162 or higher, or it is one of the
        // three named error types; these go to the system fallback with the type and ID reported,
        // and any other type is accepted.
        if (bdLocation == null
                || bdLocation.getLocType() >= 162
                || BDLocation.TypeOffLineLocationFail == bdLocation.getLocType()
                || BDLocation.TypeNetWorkException == bdLocation.getLocType()
                || BDLocation.TypeCriteriaException == bdLocation.getLocType()
        ) {
            if (bdLocation == null) {
                reportPerformance("", -1, null);
            } else {
                reportPerformance("", bdLocation.getLocType(), bdLocation.getLocationID());
            }
            requestSystemLocation(context, this::onNetworkLocation);
        } else {
            handleLocation(false, bdLocation);
        }
        // The client is stopped in both branches, so each run takes a single Baidu fix even though
        // the option sets a 60 s scan span.
        if (mLocClient.isStarted()){
            TextUtils.isEmpty("locationClient.stop");
            mLocClient.stop();
        }
        mLocClient.unRegisterLocationListener(locationListener);
    }

    /**
     * 请求系统定位
     */
    public final void requestSystemLocation(Context context, @NonNull BDLocationListener listener) {
        TextUtils.isEmpty("");
        reportPerformance("开始查询系统经纬度", -1, null);
        // With neither fine nor coarse permission the listener gets null at once, which leads
        // handleLocation down its failure path.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onReceiveLocation(null);
            return;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            listener.onReceiveLocation(null);
            return;
        }

        Location location = null;
        // The GPS last-known position is preferred and the network one is used only when GPS has
        // none; any exception here is reported and turned into a null result.
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception e) {
            TextUtils.isEmpty("" + e.getMessage());
            DTReportAPI.reportException(e, null);
            listener.onReceiveLocation(null);
            return;
        }

        // With neither provider enabled no updates can arrive, so the last-known position
        // (converted, possibly null) is delivered without waiting.
        if (!(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            TextUtils.isEmpty("");
            listener.onReceiveLocation(convertGpsToBaidu(location));
            return;
        }

        final Location finalLastLocation = location;
        LocationListener systemListener = new LocationListener() {
            // The same listener is registered on both providers; the flag lets only the first fix
            // through, and removeUpdates unregisters it from both.
            private boolean notified;

            @Override
            public void onLocationChanged(@NonNull Location loc) {
                // Clears the handler, which cancels the system timeout posted below.
                handler.removeCallbacksAndMessages(null);
                locationManager.removeUpdates(this);
                if (!notified) {
                    notified = true;
                    listener.onReceiveLocation(convertGpsToBaidu(loc));
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
            }

            @Override
            public void onProviderEnabled(@NonNull String s) {
            }

            @Override
            public void onProviderDisabled(@NonNull String s) {
            }
        };

        try {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                TextUtils.isEmpty("");
                // Updates at most every 3000 ms and only after at least 1 m of movement.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 1, systemListener);
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                TextUtils.isEmpty("");
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 1, systemListener);
            }
        } catch (Exception e) {
            TextUtils.isEmpty("" + e.getMessage());
            DTReportAPI.reportException(e, null);
            // If registration throws, the last-known position collected above is delivered instead
            // of waiting.
            listener.onReceiveLocation(convertGpsToBaidu(finalLastLocation));
            return;
        }

        // 12 s system timeout; a fix arriving first removes it through the handler clear in
        // onLocationChanged.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        onSystemLocationTimeout(finalLastLocation, systemListener, locationManager, listener);
                    }
                }
                , TIMEOUT_MS);

    }

    /**
     * 系统定位超时回调
     */
    private void onSystemLocationTimeout(Location finalLastLocation, LocationListener systemListener, LocationManager locationManager, BDLocationListener listener) {
        // Does nothing if the run has already ended.
        if (!isLocating) return;
        TextUtils.isEmpty("系统经纬度超时");
        if (finalLastLocation != null) {
            // Going through onLocationChanged reuses its notified check, unregistration and
            // conversion, so the last-known position is delivered exactly like a live fix.
            systemListener.onLocationChanged(finalLastLocation);
        } else {
            locationManager.removeUpdates(systemListener);
            listener.onReceiveLocation(null);
        }
    }


    /**
     * Shared by the Baidu and system stages, so a run that falls back can wait about 24 s before
     * the address request starts.
     */
    public static final int TIMEOUT_MS = 12000;

    /**
     * 处理定位成功或失败的回调
     *
     * @param isSystem 是否为系统定位
     * @param bdLocation 定位结果
     */
    public final void handleLocation(boolean isSystem, BDLocation bdLocation) {
        final String tag = isSystem ? "" : "";
        TextUtils.isEmpty("经纬度定位结束 " + (bdLocation == null ? "" : ("" + bdLocation.getLatitude() + ", " + bdLocation.getLongitude())));
        // Null means both sources failed: pending requests not yet enabled get onRequestCancelled,
        // the queue is cleared and no address lookup is attempted.
        if (bdLocation == null) {
            reportPerformance(tag + "", -1, null);
            isLocating = false;
            if (null != callback) {
                List<ScopedLocationRequest> temp = new ArrayList<>(pendingRequests);
                for (ScopedLocationRequest request : temp) {
                    if (request != null && !request.isEnabled()) {
                        callback.onRequestCancelled(request);
                    }
                }
            }
            pendingRequests.clear();
            return;
        }


        reportPerformance(tag + "", bdLocation.getLocType(), bdLocation.getLocationID());
        reportGps(bdLocation.getLatitude(), bdLocation.getLongitude());
        //立即更新定位时间
        CityLocationManager.lastLocateTime = System.currentTimeMillis();
        //定位成功，读取当前的位置信息
        final LocationModel locationModel = LocationModel.snapshotCurrent();
        // The virtual position applies only when simulated GPS is enabled and the preference is
        // on; it replaces the fix coordinates with the stored strings, and parseDouble throws if
        // they are not numeric.
        boolean isVirtualGps = AppContextHolder.isSimulateGpsEnabled()
                && SpUtil.getBoolean("Open_Virtual_Location", false);
        if (isVirtualGps) {
            String clickLat = SpUtil.getString("My_Virtual_Lat", "");
            String clickLng = SpUtil.getString("My_Virtual_Lng", "");
            if (!TextUtils.isEmpty(clickLat) && !TextUtils.isEmpty(clickLng)) {
                //定位前选择了虚拟位置后，会模拟定位
                bdLocation.setLatitude(Double.parseDouble(clickLat));
                bdLocation.setLongitude(Double.parseDouble(clickLng));
            }
        }

        //保存经纬度
        String lat = "" + bdLocation.getLatitude();
        String lng = "" + bdLocation.getLongitude();
        LocationPrefs.setLat(CoreApplication.getInstance(), lat);
        LocationPrefs.setLng(CoreApplication.getInstance(), lng);
        LocationCache.setCoordinates(lat, lng);

        // Requests flagged P0 are answered with the snapshot right away and then marked enabled,
        // so finishLocating skips them later.
        List<ScopedLocationRequest> temp = new ArrayList<>(pendingRequests);
        for (ScopedLocationRequest request : temp) {
            if (request == null) {
                continue;
            }
            if (request.isEnabled()) {
                continue;
            }
            if (request.isP0LevelNoRetry()) {
                //对于P0请求来说，定位成功后bdLocation就可以用
                if(null != callback) {
                    callback.onLocationSuccess(request, locationModel);
                }
                request.setEnabled(true);
            }
        }
        // The SDK's own address is used only when it supplied province, city and district and no
        // virtual position replaced the coordinates, since that address describes the real fix;
        // otherwise coordinates go through reverse geocoding.
        if (abTestGroup) {
            final String province = bdLocation.getProvince();
            final String city = bdLocation.getCity();
            final String district = bdLocation.getDistrict();
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district) && !isVirtualGps) {
                resolveNewAddress(bdLocation, locationModel);
            } else {
                reverseGeocodeOrFallback(bdLocation, locationModel);
            }
        } else {
            // 非 AB test 组：直接走经纬度反查
            reverseGeocodeOrFallback(bdLocation, locationModel);
        }
    }

    /**
     * 经纬度反查 + 降级兜底
     */
    public final void reverseGeocodeOrFallback(@NonNull BDLocation bdLocation, @NonNull LocationModel locationModel) {
        //开始经纬度反查 ＋ 地址转换
        reportPerformance( "开始经纬度反查+地址转换", bdLocation.getLocType(), bdLocation.getLocationID());
        // An unanswered silent request forces a fresh network lookup instead of reusing the cached
        // address.
        boolean existSilentRequest = false;
        List<ScopedLocationRequest> temp = pendingRequests == null
                ? null : new ArrayList<>(pendingRequests);
        if (temp != null) {
            for (ScopedLocationRequest request : temp) {
                if (request == null) {
                    continue;
                }
                if (request.isEnabled()) {
                    continue;
                }
                if (request.isSilent()) {
                    // 存在静默的请求，不做比较
                    existSilentRequest = true;
                    break;
                }
            }
        }
        // The cached address is reused only when it has a province and positive coordinates and
        // the new fix lies within the threshold; non-positive coordinates skip the comparison and
        // always trigger a request.
        if (!existSilentRequest & !TextUtils.isEmpty(locationModel.getProvince()) && !TextUtils.isEmpty(locationModel.getLat()) && !TextUtils.isEmpty(locationModel.getLng())) {
            double lat1 = TextUtil.parseDoubleSafe(locationModel.getLat());
            double lng1 = TextUtil.parseDoubleSafe(locationModel.getLng());
            if (lat1 > 0 && lng1 > 0) {
                // 计算两点之间距离,两点坐标必须为同一坐标系
                //原缓存经纬度
                LatLng cach = new LatLng(lat1, lng1);
                //最新经纬度
                LatLng locat = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                double dis = DistanceUtil.getDistance(cach, locat);
                TextUtils.isEmpty("" + dis + "");
                //设置默认比较距离 不能为0
                int compareDis = 0;
                // The threshold is the CompareDistance setting when it parses to a positive
                // number, else DEFAULT_DISTANCE_LIMIT. With the setting empty, a fix 350 m away
                // gives 350 < 600 and the run ends using the snapshot; with "200" the same fix
                // gives 350 < 200, false, so a request is sent.
                String distance = ApiConfigManager.getInstance().getValue(APIConfigEnum.CompareDistance);
                if (!TextUtils.isEmpty(distance)) {
                    compareDis = TextUtil.parseIntegerSafe(distance);
                }
                if (dis < (compareDis > 0 ? compareDis : DEFAULT_DISTANCE_LIMIT)) {
                    finishLocating(true, "经纬度反查+地址转换", locationModel);
                    return;
                }
            }
        }
        TextUtils.isEmpty("");
        // The request carries the new coordinates as strings and an empty third field.
        AddressReqInfo addressReqInfo = new AddressReqInfo(
                String.valueOf(bdLocation.getLatitude()),
                String.valueOf(bdLocation.getLongitude()),
                "");
        requestAddress(bdLocation, locationModel, addressReqInfo, "经纬度反查+地址转换");
    }

    /**
     * 解析新地址（AB test 组）
     */
    public final void resolveNewAddress(@NonNull BDLocation bdLocation, @NonNull LocationModel locationModel) {
        // Same silent-request rule as reverseGeocodeOrFallback, so both branches treat silent
        // requests alike.
        boolean existSilentRequest = false;
        List<ScopedLocationRequest> temp = pendingRequests == null
                ? null : new ArrayList<>(pendingRequests);
        if (temp != null) {
            for (ScopedLocationRequest request : temp) {
                if (request == null) {
                    continue;
                }
                if (request.isEnabled()) {
                    continue;
                }
                if (request.isSilent()) {
                    // 存在静默的请求，不做比较
                    existSilentRequest = true;
                    break;
                }
            }
        }
        if (!existSilentRequest & !TextUtils.isEmpty(locationModel.getProvince()) && !TextUtils.isEmpty(locationModel.getLat()) && !TextUtils.isEmpty(locationModel.getLng())) {
            double lat1 = TextUtil.parseDoubleSafe(locationModel.getLat());
            double lng1 = TextUtil.parseDoubleSafe(locationModel.getLng());
            if (lat1 > 0 && lng1 > 0) {
                // 计算两点之间距离,两点坐标必须为同一坐标系
                LatLng cach = new LatLng(lat1, lng1);
                LatLng locat = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                double dis = DistanceUtil.getDistance(cach, locat);
                TextUtils.isEmpty("" + dis + "");
                // This branch uses a fixed 50 m threshold instead of the configurable one.
                if (dis < 50) {
                    finishLocating(true, "新云帆地址转换", locationModel);
                    return;
                }
            }
        }
        AddressReqInfo addressReqInfo = new AddressReqInfo(
                String.valueOf(bdLocation.getLatitude()),
                String.valueOf(bdLocation.getLongitude()),
                "");
        // Sets the request's only-sync-data flag from LocationConfig, based on this fix.
        addressReqInfo.setOnlySyncData(LocationConfig.isOnlySyncData(bdLocation));
        requestAddress(bdLocation, locationModel, addressReqInfo, "新云帆地址转换");
    }

    /**
     * 请求地址信息
     */
    public final void requestAddress(@NonNull BDLocation bdLocation, @NonNull LocationModel locationModel, AddressReqInfo addressReqInfo, String mode) {
        // Without a network the run ends at once as a failure for this mode, with no request sent.
        if (!NetworkUtil.isNetworkAvailable(CoreApplication.getInstance().getApplicationContext())) {
            TextUtils.isEmpty("");
            finishLocating(false, mode, locationModel);
            return;
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , cn.dortemex.baseutility.util.JsonUtil.toJson(addressReqInfo));
        AddressTransformService request = RetrofitManager.getInstance(9).createService(AddressTransformService.class);
        // The call runs on the io scheduler and its result arrives on the main thread, where
        // finishLocating touches the shared state.
        request.reverseGeocoding(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .retryWhen(new RetryWhenNetworkException(1))
                .subscribe(new Observer<Response<AddressResInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<AddressResInfo> value) {
                        // A response counts only when it has data and a region; anything else,
                        // like onError, ends the run as a failure.
                        if (value != null
                                && value.getData() != null
                                && value.getData().getRegion() != null) {
                            Region region = value.getData().getRegion();
                            String mProvince = region.getProvinceName();
                            String mCity = region.getCityName();
                            String mArea = region.getDistrictName();
                            String mAddress = region.getDetail();
                            String streetF = region.getStreetName();
                            String streetNumber = region.getStreetNumber();
                            // The street is name plus number when both are present, otherwise the
                            // detail text: "Main St" and "12" give "Main St12".
                            String street = (!TextUtils.isEmpty(streetF) && !TextUtils.isEmpty(streetNumber))
                                    ? streetF + streetNumber
                                    : mAddress;

                            LocationCache.setLocationBasics(mProvince, mCity, mArea, mAddress, street);
                            LocationCache.setAddressInfo(region.getProvinceId(), region.getCityId(), region.getDistrictId());
                            LocationCache.setLocationDetails(region.getAdCode(), region.getStreetName(), region.getStreetNumber(), region.getTown());
                            //保存poi信息
                            BaiduLocationDelegator.setPois(bdLocation.getPoiList());

                            // Runs before the analytics calls below, so requests are answered
                            // before any reporting.
                            finishLocating(true, mode, locationModel);

                            // Responses missing province, city or district are still accepted but
                            // also tracked with the values they had.
                            if (TextUtils.isEmpty(mProvince)
                                    || TextUtils.isEmpty(mCity)
                                    || TextUtils.isEmpty(mArea)) {
                                EventTracker.getInstance().trackNodeResult("",
                                        mProvince + ", " + mCity + ", " + mArea);
                            }
                            // The point may be missing; reportRegion then receives null
                            // coordinates and sends "," as latLng.
                            BdPoint point = value.getData().getBdPoint();
                            String latitude = null;
                            String longitude = null;
                            if (point != null) {
                                latitude = point.getLatitude();
                                longitude = point.getLongitude();
                            }
                            reportRegion(latitude, longitude, region);

                        } else {
                            finishLocating(false, mode, locationModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishLocating(false, mode, locationModel);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * LocationCache.locating serves as a one-time guard, so the SDK is set up at most once per
     * process.
     */
    public final void initSdk() {
        if (!LocationCache.locating) {
            TextUtils.isEmpty("");
            //第一个参数true表明已经接受了服务协议隐私政策，允许 sdk 做相应操作，false 表示未获得服务协议隐私政策同意，sdk 无法做相应操作
            SDKInitializer.setAgreePrivacy(AppContextHolder.getAppContext(), true);
            SDKInitializer.initialize(CoreApplication.getInstance());
            LocationCache.locating = true;
            TextUtils.isEmpty("");
        }
    }

    /**
     * Returns null when any step throws, after reporting the exception and a
     * LocationClientInitFail node.
     */
    public final LocationClient createLocationClient(@NonNull Context context, boolean isNeedPoiList) {
        initSdk();
        try {
            //第一个参数true表明已经接受了服务协议隐私政策，允许 sdk 做相应操作，false 表示未获得服务协议隐私政策同意，sdk 无法做相应操作
            LocationClient.setAgreePrivacy(true);
            LocationClientOption option = new LocationClientOption();

            // 使用gps
            option.setOpenGps(true);
            // 设置坐标类型
            option.setCoorType("");

            // 是否需要地址信息
            option.setIsNeedAddress(abTestGroup);

            option.setScanSpan(60000);

            // 可选，定位SDK内部是一个service，并放到了独立进程。
            // 设置是否在stop的时候杀死这个进程，默认(建议)不杀死，即setIgnoreKillProcess(true)
            option.setIgnoreKillProcess(false);

            // Only decides whether the SDK returns a POI list; requestAddress stores it via
            // BaiduLocationDelegator.
            option.setIsNeedLocationPoiList(isNeedPoiList);

            // Simulated GPS is accepted by the SDK only when the app-level switch is on, matching
            // the virtual-location check in handleLocation.
            option.setEnableSimulateGps(AppContextHolder.isSimulateGpsEnabled());
            LocationClient mLocClient = new LocationClient(context);
            mLocClient.setLocOption(option);
            return mLocClient;
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);

            EventTracker.getInstance()
                    .trackNodeResult("LocationClientInitFail", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 上报GPS
     */
    public final void reportGps(double latitude, double longitude) {
        try {
            JSONObject buildData = new JSONObject();
            buildData.put("lat", String.valueOf(latitude));
            buildData.put("lng", String.valueOf(longitude));
            PageTracker.getInstance().reportPageEvent("gps", buildData.toString());
            AnalyticsReporter.trackGpsEvent(buildData);
        } catch (JSONException e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }

    }

    /**
     * 上报性能数据
     */
    public final void reportPerformance(@NonNull String time, int locationType, String locationID) {
        if (startTimeMillis == 0) {
            return;
        }
        try {
            long deltaTimeMS = SystemClock.uptimeMillis() - startTimeMillis;
            JSONObject buildData = new JSONObject();
            buildData.put("step", time);
            buildData.put("moduleType", "");
            buildData.put("category", "");
            buildData.put("duration", deltaTimeMS);
            buildData.put("pageUrl", AppGlobals.pageUrl);
            buildData.put("jsonString", AppGlobals.jsonString);

            buildData.put("abTestGroup", abTestGroup ? 1 : 0);
            buildData.put("reason", String.valueOf(locationType));
            buildData.put("detailInfo", locationID);

            EventTracker.getInstance().track2("performance_monitor", buildData);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Builds "lat,lng" with nulls as empty strings, so missing coordinates give ","; every region
     * field is turned from null into an empty string before sending.
     */
    public final void reportRegion(String latitude, String longitude, @NonNull Region region) {
        StringBuilder sb = new StringBuilder();
        sb.append(TextUtil.nullToEmpty(latitude))
                .append(",")
                .append(TextUtil.nullToEmpty(longitude));
        try {
            JSONObject object = new JSONObject();
            object.put("latLng", TextUtil.nullToEmpty(sb.toString()));
            object.put("province", TextUtil.nullToEmpty(region.getProvinceName()));
            object.put("city", TextUtil.nullToEmpty(region.getCityName()));
            object.put("district", TextUtil.nullToEmpty(region.getDistrictName()));
            object.put("address", TextUtil.nullToEmpty(region.getDetail()));
            object.put("businessCircle", "");
            object.put("town", TextUtil.nullToEmpty(region.getTown()));
            object.put("streetNumber", TextUtil.nullToEmpty(region.getStreetNumber()));
            object.put("streetName", TextUtil.nullToEmpty(region.getStreetName()));
            object.put("adCode", TextUtil.nullToEmpty("" + region.getAdCode()));
            AnalyticsReporter.trackGpsEvent(object);
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Stops and unregisters the old client before replacing it, so two clients never report into
     * the same run; returns and stores null if creation failed.
     */
    public final LocationClient resetLocationClient(Context context) {
        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient = null;
        }
        TextUtils.isEmpty("初始化LocationClient " + abTestGroup);
        locationClient = createLocationClient(context, isNeedPoiList);
        return locationClient;
    }

    /**
     * Acts only when a client is running; if a run is active, the null result cancels all requests
     * not yet answered.
     */
    public void interruptLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            TextUtils.isEmpty("interruptLocation");
            TrackUtil.reportKeyNodeValue("interruptLocation", "");
            locationClient.stop();
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            if (isLocating) {
                handleLocation(false, null);
            }
        }
    }

    /**
     * Duplicates by equals are ignored, so a request queued twice is answered once.
     */
    public final void addPendingRequest(@NonNull ScopedLocationRequest request) {
        if (!pendingRequests.contains(request)) {
            pendingRequests.add(request);
        }
    }

    /**
     * Matches by identity and marks the entry enabled so every later stage skips it; the whole run
     * stops only when every queued entry is this request. With [A], removing A gives 1 == 1 and
     * stops the run; with [A, B], 1 != 2, so the run continues and A is just skipped.
     */
    public void removePendingRequest(@NonNull ScopedLocationRequest request) {
        List<ScopedLocationRequest> temp = new ArrayList<>();
        List<ScopedLocationRequest> temp1 = new ArrayList<>(pendingRequests);
        for (ScopedLocationRequest request1 : temp1) {
            if (request1 == request) {
                TextUtils.isEmpty("" + request);
                request1.setEnabled(true);
                temp.add(request1);
            }
        }
        if (temp.size() == pendingRequests.size()) {
            stopLocation();
        }
    }

    /**
     * Clears isLocating so pending timeouts become no-ops, and nulls callback; the queue itself is
     * left as is, and later results need setCallback to be called again.
     */
    public final void stopLocation() {
        TextUtils.isEmpty("stopLocation");
        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
        }
        isLocating = false;
        callback = null;
    }

    /**
     * Meters, used when the CompareDistance setting is missing or not positive.
     */
    public static final int DEFAULT_DISTANCE_LIMIT = 600;
    public static final int ONE_SHOT_COUNT = 1;

    /**
     * 系统定位转百度经纬度
     */
    @Nullable
    public final BDLocation convertGpsToBaidu(Location location) {
        if (location != null) {
            LatLng gpsLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(gpsLatLng);
            LatLng latLng = converter.convert();
            BDLocation bdlocation = new BDLocation();
            bdlocation.setLatitude(latLng.latitude);
            bdlocation.setLongitude(latLng.longitude);
            return bdlocation;
        }
        return null;
    }

    /**
     * 完成定位后的处理
     */
    public final void finishLocating(boolean isSuccess, String type, @NonNull LocationModel locationModel) {
        TextUtils.isEmpty(type + "" + (isSuccess ? "" + LocationCache.getProvince() + ", " + LocationCache.city + ", " + LocationCache.address + "" : ""));
        reportPerformance(type + (isSuccess ? "" : ""), -1, null);
        isLocating = false;
        List<ScopedLocationRequest> temp = null;
        if (null != callback) {
            temp = new ArrayList<>(pendingRequests);
            for (ScopedLocationRequest request : temp) {
                if (request == null) {
                    continue;
                }
                if (request.isEnabled()) {
                    continue;
                }
                if (isSuccess) {
                    callback.onLocationFailed(request, locationModel);
                } else {
                    callback.onRequestStarted(request);
                }
            }
        }
        // reset
        pendingRequests.clear();
    }

}
