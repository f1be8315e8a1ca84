/*
 * Coordinates location requests for Android pages. startLocate checks privacy consent, location
 * permission and the location service, then either answers from a cached fix under ten minutes old
 * or hands the request to an online or offline helper. Results come back through the shared
 * LocationResultListener, which maps each event to a status string, or through resolveLocation,
 * which compares the located city with the hand-picked city stored in LocationPrefs and may show
 * one city-switch dialog. Every outcome ends in dispatchResult, which forwards the status to the
 * request's callback. Requests sent to helpers are kept per page key, so a page can later cancel
 * them and drop their callbacks.
 */
package cn.DorteMex.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.location.request.AddressReqInfo;
import cn.DorteMex.location.request.AddressResInfo;
import cn.DorteMex.location.request.AddressTransformService;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.PermissionChecker;
import cn.DorteMex.util.PermissionSettingHelper;
import cn.DorteMex.util.Switchable;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.NetworkUtil;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.core.android.CoreApplication;
import com.core.android.R;

import config.LocationConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.location.LocationDoneListener;
import app.location.LocationEventListener;
import app.location.LocationModel;
import app.location.LocationPrefs;
import app.location.OfflineLocationHelper;
import app.location.OnlineLocationHelper;
import app.location.ScopedLocationRequest;

import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.observable.RetryWhenNetworkException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Process-wide singleton obtained through getInstance; its maps, lists and dialog field are shared
 * by every page that starts a location request.
 */
public class CityLocationManager {

    /**
     * Used both as the sentinel that locate modes and levels are compared against and as filler in
     * string concatenations.
     */
    public static final String EMPTY_STRING = "";

    /**
     * Declared volatile so the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    public static volatile CityLocationManager instance;
    /**
     * The single LocationResultListener instance; startLocate installs it on the chosen helper and
     * also calls it directly on the cache and level shortcuts.
     */
    public final LocationEventListener callback;
    /**
     * Page URLs for which resolveLocation has shown the city-switch dialog; while this list is
     * non-empty, later city mismatches skip the dialog and report SUCCESS instead.
     */
    public final List<String> pendingCities = new ArrayList<>();

    public CityLocationManager() {
        callback = new LocationResultListener();
        pendingRequests = new HashMap<>();
    }

    /**
     * Only the first check is unsynchronized; the second check inside the lock stops two threads
     * that both saw null from creating two managers.
     */
    public static CityLocationManager getInstance() {
        if (instance == null) {
            synchronized (CityLocationManager.class) {
                if (instance == null) {
                    instance = new CityLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Time of the last fix in epoch milliseconds; startLocate reuses the cached location only when
     * this is positive, not in the future and less than ten minutes old.
     */
    public static long lastLocateTime;
    /**
     * Request code handed to PermissionHelper when startLocate asks for fine location permission.
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 12321;
    /**
     * The city-switch dialog currently owned by this manager, or null; set in showCitySwitchDialog
     * and cleared by its dismiss listener.
     */
    public THDesignAlertDialog dialog;

    /**
     * Always true; dispatchResult passes this value as the first argument of every callback.
     */
    @Deprecated
    public boolean isDialogEnabled() {
        return true;
    }

    /**
     * 仅上报定位：与缓存位置相距不足50米时不请求逆地址解析接口
     */
    public static void reportLocation(@Nullable LocationModel location) {
        // Without a network the reverse-geocoding call cannot be made, so nothing is reported.
        if (!NetworkUtil.isNetworkAvailable(CoreApplication.getInstance().getApplicationContext())) {
            TextUtils.isEmpty(EMPTY_STRING);
            return;
        }
        double currentLat = TextUtil.toDouble(LocationHelper.getLatitude());
        double currentLon = TextUtil.toDouble(LocationHelper.getLongitude());
        // Non-positive values, including those from text that does not parse, are treated as no
        // current fix.
        if (currentLat <= 0 || currentLon <= 0) {
            TextUtils.isEmpty("仅上报定位_经纬度不合法");
            return;
        }
        // The distance check runs only when the cached model carries an address and both
        // coordinates; otherwise the report is always sent.
        if (location != null && !TextUtils.isEmpty(location.getAddrStr()) && !TextUtils.isEmpty(location.getLat())
                && !TextUtils.isEmpty(location.getLng())) {
            double historyLat = TextUtil.toDouble(location.getLat());
            double historyLon = TextUtil.toDouble(location.getLng());
            if (historyLat > 0 && historyLon > 0) {
                double distance = DistanceUtil.getDistance(new LatLng(historyLat, historyLon), new LatLng(currentLat, currentLon));
                TextUtils.isEmpty("仅上报定位_判断缓存经纬度距离：" + distance + EMPTY_STRING);
                // For example, a cached point 30 m from the current fix returns here with no
                // request, while one 120 m away goes on to the reverse-geocoding call.
                if (distance < 50) {
                    TextUtils.isEmpty("仅上报定位_请求逆地址解析接口-小于50米不上报定位");
                    return;
                }
            }
        }
        TextUtils.isEmpty("仅上报定位_请求逆地址解析接口");
        // The request carries the current coordinates from LocationHelper, not the cached model
        // passed in.
        AddressReqInfo info = new AddressReqInfo(LocationHelper.getLatitude(), LocationHelper.getLongitude(), EMPTY_STRING);
        info.setOnlySyncData(LocationConfig.isOnlySyncData());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(info));
        // The call runs on the IO scheduler and delivers on the main thread; the observer does
        // nothing with the response or any error.
        RetrofitManager.getInstance(9).createService(AddressTransformService.class).reverseGeocoding(body)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWhenNetworkException(3)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AddressResInfo>>() {
                    @Override
                    public void onNext(Response<AddressResInfo> response) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * 停止定位
     */
    public final void cancelRequest(@NonNull ScopedLocationRequest request) {
        // Chooses the helper with the same online-mode rule as startLocate, so the cancel reaches
        // the helper that received the request.
        location.LocationHelper lh;
        if (request.isOnlineMode()) {
            lh = OnlineLocationHelper.getInstance();
        } else {
            lh = OfflineLocationHelper.getInstance();
        }
        lh.removePendingRequest(request);

    }

    /**
     * 定位结果回调
     */
    public class LocationResultListener implements LocationEventListener {

        /**
         * Inner class rather than static so its methods can reach the manager's notifyResult and
         * resolveLocation.
         */
        public LocationResultListener() {
        }

        /**
         * Each helper event is turned into a status string and sent through notifyResult; only
         * onLocationFailed goes on to the city comparison in resolveLocation.
         */
        @Override
        public void onRequestStarted(ScopedLocationRequest request) {
            notifyResult(request, "FAILURE");
        }

        @Override
        public void onLocationSuccess(ScopedLocationRequest request, LocationModel location) {
            notifyResult(request, "SUCCESS");
        }

        @Override
        public void onLocationFailed(ScopedLocationRequest request, LocationModel location) {
            resolveLocation(request, location);
        }

        @Override
        public void onRequestCancelled(ScopedLocationRequest request) {
            notifyResult(request, "GPS_ERROR");
        }
    }

    /**
     * 发起定位请求之后，定位结果处理。
     */
    public final void resolveLocation(@NonNull ScopedLocationRequest request, LocationModel location) {
        // The located city and coordinates are read from LocationHelper's static fields, which the
        // helper is expected to have filled before this callback.
        if (EMPTY_STRING.equals(request.getLocateMode())) {
            // 不做判断、直接回调
            if (request.isSyncDefault() && !TextUtils.isEmpty(LocationHelper.getCity())) {
                if (LocationPrefs.isDefaultDataSource()) {
                    TextUtils.isEmpty("手选城市为默认数据，直接用定位数据更新: " + LocationHelper.city);
                    resetLocationCache(CoreApplication.getInstance());
                }
            }
            notifyResult(request, "SUCCESS");
            return;
        }
        // Compares the stored hand-picked city with the located city and picks the status from the
        // request's syncDefault and showCityDialog flags.
        if (EMPTY_STRING.equals(request.getLocateMode())) {
            //判断定位城市和手选城市是否一致
            String selectCity = LocationPrefs.getCity(CoreApplication.getInstance().getApplicationContext(), EMPTY_STRING);
            if (!TextUtils.equals(selectCity, LocationHelper.getCity())) {
                TextUtils.isEmpty("定位城市与手选不一致");
                // Default stored data is replaced silently; a caller that wanted a dialog then
                // receives CHANGE_CHOICE_CITY as if the user had accepted the switch.
                if (request.isSyncDefault() && LocationPrefs.isDefaultDataSource()) {
                    TextUtils.isEmpty(selectCity + "为默认数据，直接用定位数据更新: " + LocationHelper.city);
                    resetLocationCache(CoreApplication.getInstance());
                    if (request.isShowCityDialog()) {
                        notifyResult(request, "CHANGE_CHOICE_CITY");
                        return;
                    }
                    notifyResult(request, "SUCCESS");
                    return;
                } else if (request.isShowCityDialog()) {
                    String pageUrl = request.getPageUrl() + EMPTY_STRING;
                    // The dialog is attempted only when no page has one recorded yet; when it
                    // appears, the final status comes later from the dialog's buttons, so here the
                    // callback only gets onDone.
                    if (pendingCities.isEmpty() && tryShowCitySwitchDialog(request)) {
                        pendingCities.add(pageUrl);
                        if (request.getCallback() instanceof LocationDoneListener) {
                            ((LocationDoneListener) request.getCallback()).onDone();
                        }
                        return;
                    }
                    TextUtils.isEmpty(EMPTY_STRING);
                    notifyResult(request, "SUCCESS");
                    return;
                }
                // A mismatch with neither syncing nor a dialog requested is reported to the caller
                // as DIFF_CHOICE_CITY.
                notifyResult(request, "DIFF_CHOICE_CITY");
                return;
            }
            TextUtils.isEmpty("定位城市与手选一致city=" + location.getCity() + EMPTY_STRING);
            // 手选城市为默认数据，直接用定位数据更新
            if (request.isSyncDefault() && !TextUtils.isEmpty(LocationHelper.city)) {
                if (LocationPrefs.isDefaultDataSource()) {
                    TextUtils.isEmpty("手选城市为默认数据，直接用定位数据更新: " + LocationHelper.city);
                    resetLocationCache(CoreApplication.getInstance());
                }
            }
            // When the cities match, the caller also learns how far the current fix is from the
            // passed-in location.
            reportDistanceResult(request, location);
            return;
        }
        // Same city comparison and dialog handling as above, except that a match ends in plain
        // SUCCESS with no distance check.
        if (EMPTY_STRING.equals(request.getLocateMode())) {
            //判断定位城市和手选城市是否一致
            String selectCity = LocationPrefs.getCity(CoreApplication.getInstance().getApplicationContext(), EMPTY_STRING);
            if (!TextUtils.equals(selectCity, LocationHelper.getCity())) {
                TextUtils.isEmpty("定位城市与手选不一致");
                if (request.isSyncDefault() && LocationPrefs.isDefaultDataSource()) {
                    TextUtils.isEmpty(selectCity + "为默认数据，直接用定位数据更新: " + LocationHelper.city);
                    resetLocationCache(CoreApplication.getInstance());
                    if (request.isShowCityDialog()) {
                        notifyResult(request, "CHANGE_CHOICE_CITY");
                        return;
                    }
                    notifyResult(request, "SUCCESS");
                    return;
                } else if (request.isShowCityDialog()) {
                    String pageUrl = request.getPageUrl() + EMPTY_STRING;
                    // 展示修改城市的弹窗
                    if (pendingCities.isEmpty() && tryShowCitySwitchDialog(request)) {
                        pendingCities.add(pageUrl);
                        if (request.getCallback() instanceof LocationDoneListener) {
                            ((LocationDoneListener) request.getCallback()).onDone();
                        }
                        return;
                    }
                    TextUtils.isEmpty(EMPTY_STRING);
                    notifyResult(request, "SUCCESS");
                    return;
                }
                notifyResult(request, "DIFF_CHOICE_CITY");
                return;
            }
            TextUtils.isEmpty("定位城市与手选一致 city=" + selectCity);
            // 手选城市为默认数据，直接用定位数据更新
            if (request.isSyncDefault() && !TextUtils.isEmpty(LocationHelper.city)) {
                if (LocationPrefs.isDefaultDataSource()) {
                    TextUtils.isEmpty("手选城市为默认数据，直接用定位数据更新: " + LocationHelper.city);
                    resetLocationCache(CoreApplication.getInstance());
                }
            }
            notifyResult(request, "SUCCESS");
            return;
        }
        // A locate mode that matches none of the checks above is reported as SUCCESS without
        // comparing cities.
        notifyResult(request, "SUCCESS");
    }

    /**
     * 发送ChangeStoreLocation
     * 场景一：弹窗选择修改当前位置，会更新缓存和广播
     *
     *  位置弹窗更新城市逻辑
     */
    public void resetLocationCache(Context context) {
        // Reads the located values from LocationHelper's static fields before writing, so every
        // preference below comes from the same fix.
        String province = LocationHelper.getProvince();
        String city = LocationHelper.city;
        String address = LocationHelper.address;

        LocationPrefs.setCity(context, city);
        LocationPrefs.setProvince(context, province);
        LocationPrefs.setCity(context, city);
        LocationPrefs.setDistrict(context, LocationHelper.district);
        LocationPrefs.setStreet(context, LocationHelper.detailAddress);
        // The full address becomes the stored location text.
        LocationPrefs.setLocation(
                context,
                address);
        boolean fullAddress = !TextUtils.isEmpty(address) && (TextUtils.isEmpty(address) || address.endsWith("") || address.endsWith("") || address.endsWith(""));
        // The title city is the address when fullAddress is true and the city name otherwise.
        LocationPrefs.setTitleCity(
                context,
                fullAddress ? address : city
        );
        //清空门店选择状态
        AppGlobals.cachedCity = null;
        LocationPrefs.reportLocationChange(true, "", "");

        // Posted last, after every preference write, so EventBus subscribers reading LocationPrefs
        // in their handlers see the new values.
        ChangeStoreLocation mLocation = new ChangeStoreLocation(city,
                address, true, true);
        EventBus.getDefault().post(mLocation);
    }

    /**
     * Shows the dialog only for the page currently registered in AppGlobals.locationPageUrl and
     * only when a top Activity exists; returns whether it appeared.
     */
    public final boolean tryShowCitySwitchDialog(ScopedLocationRequest request) {
        String registeredPage = AppGlobals.locationPageUrl;
        // Drops any query string before comparing, so a registered "home?tab=1" matches a request
        // whose page URL is "home".
        if (TextUtil.nullToEmpty(registeredPage).contains("?")) {
            registeredPage = TextUtil.nullToEmpty(registeredPage).split("\\?")[0];
        }
        if (!TextUtils.equals(request.getPageUrl(), registeredPage)) {
            TextUtils.isEmpty("请求定位页面不可见，不展示城市切换弹窗");
            return false;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivityRef();
        if (topActivity == null) {
            return false;
        }
        // The positive button leads to onChangeCityChosen and the negative button to
        // onKeepCityChosen; each sends its status to this request.
        boolean b = showCitySwitchDialog(topActivity,
                dialog -> {
                    onChangeCityChosen(request, dialog);
                },
                dialog -> {
                    onKeepCityChosen(request, dialog);
                }
        );
        // Exposure tracking runs only when the dialog actually appeared; an explicit showElement
        // from the request wins over the fixed ids chosen by page, and other non-empty pages are
        // reported by URL.
        if (b) {
            String cityTransfer = request.getShowElement();
            if (!TextUtils.isEmpty(cityTransfer)) {
                TrackUtil.reportShowTrackId("city_transfer", cityTransfer);
            } else {
                if (TextUtils.equals(request.getPageUrl(), FilterRouterAtivityEnums.home.getFormat())) {
                    TrackUtil.reportShowTrackId("city_transfer", "a1.b5.c1481.showElement");
                } else if (TextUtils.equals(request.getPageUrl(), FilterRouterAtivityEnums.tabShopList.getFormat())) {
                    TrackUtil.reportShowTrackId("city_transfer", "a1.b301.c2474.showElement");
                } else if (TextUtils.equals(request.getPageUrl(), FilterRouterAtivityEnums.selectShop.getFormat())) {
                    TrackUtil.reportShowTrackId("city_transfer", "a1.b676.c2494.clickElement");
                } else if (!TextUtils.isEmpty(request.getPageUrl())) {
                    TrackUtil.reportShowPageUrl("city_transfer", request.getPageUrl());
                }
            }
        }
        return b;
    }

    /**
     * Sends NOT_CHANGE_CHOICE_CITY before tracking, so a tracking failure cannot keep the caller
     * from getting its answer.
     */
    private void onKeepCityChosen(ScopedLocationRequest request, DialogInterface dialog) {
        notifyResult(request, "NOT_CHANGE_CHOICE_CITY");
        JSONObject params = new JSONObject();
        // JSONObject.put declares a checked JSONException; any failure is reported and the click
        // is still tracked with whatever params hold.
        try {
            params.put("action", "");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // Same element choice as the exposure tracking: the request's clickElement first, then a
        // fixed id by page, then the page URL.
        String cityTransfer = request.getClickElement();
        if (!TextUtils.isEmpty(cityTransfer)) {
            TrackUtil.reportClickTrackObject(params, "city_transfer", cityTransfer);
        } else {
            if (TextUtils.equals(request.getPageUrl(), FilterRouterAtivityEnums.home.getFormat())) {
                TrackUtil.reportClickTrackObject(params, "city_transfer", "a1.b5.c1481.clickElement");
            } else if (TextUtils.equals(request.getPageUrl(), FilterRouterAtivityEnums.tabShopList.getFormat())) {
                TrackUtil.reportClickTrackObject(params, "city_transfer", "a1.b301.c2474.clickElement");
            } else if (TextUtils.equals(request.getPageUrl(), FilterRouterAtivityEnums.selectShop.getFormat())) {
                TrackUtil.reportClickTrackObject(params, "city_transfer", "a1.b676.c2494.clickElement");
            } else if (!TextUtils.isEmpty(request.getPageUrl())) {
                TrackUtil.reportClickPageUrlWithObject(params, "city_transfer", request.getPageUrl());
            }
        }
    }

    /**
     * 弹窗切换城市
     */
    private void onChangeCityChosen(ScopedLocationRequest request, DialogInterface dialog) {
        notifyResult(request, "CHANGE_CHOICE_CITY");
        JSONObject params = new JSONObject();
        try {
            params.put("action", "");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        String cityTransfer = request.getClickElement();
        if (!TextUtils.isEmpty(cityTransfer)) {
            TrackUtil.reportClickTrackObject(params, "city_transfer", cityTransfer);
        } else {
            if (TextUtils.equals(request.getPageUrl(), FilterRouterAtivityEnums.home.getFormat())) {
                TrackUtil.reportClickTrackObject(params, "city_transfer", "a1.b5.c1481.clickElement");
            } else if (TextUtils.equals(request.getPageUrl(), FilterRouterAtivityEnums.tabShopList.getFormat())) {
                TrackUtil.reportClickTrackObject(params, "city_transfer", "a1.b301.c2474.clickElement");
            } else if (TextUtils.equals(request.getPageUrl(), FilterRouterAtivityEnums.selectShop.getFormat())) {
                TrackUtil.reportClickTrackObject(params, "city_transfer", "a1.b676.c2494.clickElement");
            } else if (!TextUtils.isEmpty(request.getPageUrl())) {
                TrackUtil.reportClickPageUrlWithObject(params, "city_transfer", request.getPageUrl());
            }
        }
    }

    /**
     * 定位是否有权限
     *
     * @return true：有权限
     */
    public static boolean isLocationAllowed() {
        // Checks run in a fixed order: privacy flag, device location service, then fine location
        // permission; true only when all three pass.
        if (!AppState.enablePushNotice) {// 检查隐私协议,未同意时不请求定位权限
            return false;
        }
        if (!PermissionSettingHelper.isGpsEnabled(CoreApplication.getInstance())) {
            return false;
        }
        // 是否允许权限
        boolean cannotUsePermission = PermissionChecker.isPermissionNotGranted(CoreApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);
        return !cannotUsePermission;
    }

    /**
     * A result of 1 restarts startLocate from its first step, so consent, permission and service
     * are checked again; any other value ends with NO_PERMISSION.
     */
    private void onPermissionResult(Activity activity, ScopedLocationRequest request,
                                          app.location.LocationResultListener locationResultCallback, int i) {
        if (i == 1) {
            TextUtils.isEmpty("权限申请成功，重新开始定位");
            startLocate(activity, request, locationResultCallback);
        } else {
            notifyResult(request, "NO_PERMISSION");
        }
    }

    /**
     * Returns false without showing anything if the Activity is finishing, no city has been
     * located, or this manager's dialog is already on screen, so at most one such dialog exists at
     * a time.
     */
    public boolean showCitySwitchDialog(@NonNull Activity activity,
                                 DialogInterface.OnCancelListener changeCorrect,
                                 DialogInterface.OnCancelListener keepCorrect) {
        if (activity.isFinishing() || TextUtils.isEmpty(LocationHelper.getCity())) {
            return false;
        }
        if (isDialogShowing()) {
            return false;
        }
        TextUtils.isEmpty(EMPTY_STRING);
        // The application context is captured for resetLocationCache, which runs after the dialog
        // is dismissed.
        Context appContext = activity.getApplicationContext();
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(activity);
        builder.message = "当前定位显示您在“" + LocationHelper.city + EMPTY_STRING;
        // The positive button, labelled with the located city, dismisses the dialog, writes the
        // located data to preferences and then calls changeCorrect.
        dialog = builder.setPositiveButton(EMPTY_STRING + LocationHelper.city,
                dialog -> {
                    onDialogCancel(appContext, changeCorrect, dialog);
                }, true).setNegativeButton(
                EMPTY_STRING,
                dialog -> onCancelDialog(keepCorrect, dialog)).create();
        // Outside touches do not close it, so the dialog ends only through a button or dismissal.
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Clearing the field on dismiss lets isDialogShowing return false, so a later request can
        // show the dialog again.
        dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(this, dialogInterface));
        return true;
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Ignores the argument and forgets whichever dialog this manager holds.
     */
    private void clearDialog(DialogInterface dialog) {
        this.dialog = null;
    }

    public static void onDialogDismissed(CityLocationManager manager, DialogInterface dialog) {
        manager.clearDialog(dialog);
    }

    /**
     * Dismisses first, then calls the listener it was given with the same dialog, if there is one.
     */
    public static void onCancelDialog(DialogInterface.OnCancelListener changeCorrect, DialogInterface dialog) {
        dialog.dismiss();
        if (changeCorrect != null) {
            changeCorrect.onCancel(dialog);
        }
    }

    /**
     * Order matters: the preferences are updated before the listener runs and reports
     * CHANGE_CHOICE_CITY.
     */
    private void onDialogCancel(Context appContext, DialogInterface.OnCancelListener listener, DialogInterface dialog) {
        dialog.dismiss();
        resetLocationCache(appContext);
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    public static void logEmptyCheck(String str) {
        TextUtils.isEmpty(str);
    }

    /**
     * Sends the status with an empty extras map, so no distance is attached.
     */
    public final void notifyResult(ScopedLocationRequest request, String status) {
        dispatchResult(request, status, new HashMap<>());
    }

    public final void dispatchResult(ScopedLocationRequest request, String status, Map<String, Object> extraMap) {
        // Requests whose callback was nulled by release, or never set, are dropped here, and an
        // empty status is ignored.
        if (request == null || request.getCallback() == null) {
            return;
        }
        if (TextUtils.isEmpty(status)) {
            return;
        }
        TextUtils.isEmpty(request.getLocateMode() + " deliveryCallBack " + status);
        // Failure-type statuses go to onResult without extras; success, city-choice and distance
        // statuses go to onResultWithExtras; any other string reaches no callback.
        switch (status) {
            case "DIFF_LAT_LNG":
            case "SUCCESS":
                request.getCallback().onResultWithExtras(isDialogEnabled(), status, extraMap);
                break;
            case "DIFF_CHOICE_CITY":
                request.getCallback().onResultWithExtras(isDialogEnabled(), status, extraMap);
                break;
            case "FAILURE":
            case "NO_PERMISSION":
            case "NO_LOCATION_SERVICE":
            case "GPS_ERROR":
                request.getCallback().onResult(isDialogEnabled(), status);
                break;
            case "CHANGE_CHOICE_CITY":
            case "NOT_CHANGE_CHOICE_CITY":
                request.getCallback().onResultWithExtras(isDialogEnabled(), status, extraMap);
                break;
        }
    }

    /**
     * Key under which reportDistanceResult puts the distance in meters into the extras map.
     */
    public static final String DISTANCE_KEY = "distance";

    public final void reportDistanceResult(@NonNull ScopedLocationRequest request, LocationModel location) {
        // Without a usable earlier location there is nothing to compare, so SUCCESS is sent
        // without a distance.
        if (location == null || TextUtils.isEmpty(location.getLat()) || TextUtils.isEmpty(location.getLng())) {
            notifyResult(request, "SUCCESS");
            return;
        }
        // 和上次定位信息对比，给前端返回是否太远。
        double historyLat = TextUtil.toDouble(location.getLat());
        double historyLon = TextUtil.toDouble(location.getLng());
        double currentLat = TextUtil.toDouble(LocationHelper.getLatitude());
        double currentLon = TextUtil.toDouble(LocationHelper.getLongitude());
        // Any non-positive coordinate, including unparseable text, skips the comparison and sends
        // SUCCESS with no distance key.
        if (historyLat <= 0 || historyLon <= 0 || currentLat <= 0 || currentLon <= 0) {
            notifyResult(request, "SUCCESS");
            return;
        }
        LatLng startPoint = new LatLng(historyLat, historyLon);
        LatLng endPoint = new LatLng(currentLat, currentLon);
        double distance = DistanceUtil.getDistance(startPoint, endPoint);
        TextUtils.isEmpty(EMPTY_STRING + distance + EMPTY_STRING);
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put(DISTANCE_KEY, distance);
        // For example, 350 m is sent as SUCCESS with distance 350, while 800 m is sent as
        // DIFF_LAT_LNG; both carry the distance in the extras map.
        if (distance < 600) {// 相差不大
            dispatchResult(request, "SUCCESS", extraMap);
            return;
        }
        dispatchResult(request, "DIFF_LAT_LNG", extraMap);
    }

    /**
     * Requests handed to a helper, grouped by page key, so they can be cancelled when the page
     * releases them.
     */
    public final Map<String, List<ScopedLocationRequest>> pendingRequests;

    /**
     * 清理正在等待中的定位
     *  @param page   页面
     */
    public void flushPendingRequests(Activity page, String method) {
        TextUtils.isEmpty(EMPTY_STRING);
        // The key is the Activity's local class name followed by method, the same shape that
        // bindPage and release build.
        String pageKey = page.getLocalClassName() + method;
        List<ScopedLocationRequest> requests = pendingRequests.get(pageKey);
        if (requests != null && !requests.isEmpty()) {
            for (ScopedLocationRequest request : requests) {
                cancelRequest(request);
            }
        }
        // The key is removed even when it had no list or an empty one.
        pendingRequests.remove(pageKey);
    }

    /**
     * Binds the page to its tag before a request: the page's pending list is registered under the
     * same key startLocate and release(page, tag) use (page class name + tag).
     */
    public void bindPage(Activity page, String tag) {
        String pageKey = page.getLocalClassName() + tag;
        // An existing list is kept, so binding twice does not lose requests already recorded.
        if (!pendingRequests.containsKey(pageKey)) {
            pendingRequests.put(pageKey, new ArrayList<>());
        }
    }

    /**
     * 释放定位请求：停止该页面以 tag 发起的定位，并丢弃其回调。
     */
    public void release(Activity page, String tag) {
        // Callbacks are nulled before cancelling, so any result that still arrives is dropped by
        // dispatchResult instead of reaching a page that has left.
        List<ScopedLocationRequest> requests = pendingRequests.get(page.getLocalClassName() + tag);
        if (requests != null) {
            for (ScopedLocationRequest request : requests) {
                request.setCallback(null);
            }
        }
        flushPendingRequests(page, tag);
    }

    /**
     * Kept for callers; it does nothing.
     */
    @Deprecated
    public void onPageLeave(Activity page, String method) {
    }

    /**
     * 发起定位请求
     *
     * @param page     页面
     * @param request  定位请求
     */
    public void startLocate(
            @NonNull Activity page,
            @NonNull LocationRequest request,
            app.location.LocationResultListener locationResultCallback) {
        // The callback is attached before any check, so every early exit below can still report a
        // status.
        ScopedLocationRequest scopedLocationRequest = ScopedLocationRequest.fromRequest(page, request);
        scopedLocationRequest.setCallback(locationResultCallback);
        TextUtils.isEmpty("开始获取定位：page=" + scopedLocationRequest.getPageUrl() + ", request = " + JsonUtil.toJson(request));
        // 1.未同意隐私协议，直接返回
        if (!AppState.enablePushNotice) {// 检查隐私协议,未同意时不请求定位权限
            TextUtils.isEmpty("未同意隐私协议");
            notifyResult(scopedLocationRequest, "FAILURE");
            return;
        }
        // When the level equals EMPTY_STRING, no fix is requested; the current snapshot goes
        // straight into the city comparison in resolveLocation.
        if (EMPTY_STRING.equals(request.getLevel())) {
            callback.onLocationFailed(scopedLocationRequest, LocationModel.snapshotCurrent());
            return;
        }
        EventTracker.getInstance().trackNodeResult(EMPTY_STRING, request.getTag() + " " + request.getLevel());
        // 2.1是否允许权限
        boolean enable = PermissionChecker.isPermissionNotGranted(page, Manifest.permission.ACCESS_FINE_LOCATION);
        if (enable) {
            EventTracker.getInstance().trackNodeResult(EMPTY_STRING, request.getTag() + " " + request.getLevel());
            // If prompting is allowed, the flow pauses here and continues in onPermissionResult
            // once the user answers.
            if (scopedLocationRequest.canRequestPermission()) {
                PermissionHelper.requestLocationWithTip(page, page.getString(R.string.permissions_location_hint),
                        REQUEST_CODE_LOCATION_PERMISSION,
                        i -> onPermissionResult(page, scopedLocationRequest, locationResultCallback, i));
                return;
            }
            notifyResult(scopedLocationRequest, "NO_PERMISSION");
            return;
        }
        // 2.2是否开启定位服务
        boolean gpsEnabled = PermissionSettingHelper.isGpsEnabled(page);
        if (!gpsEnabled) {
            EventTracker.getInstance().trackNodeResult("未开启定位服务", request.getTag() + " " + request.getLevel());
            // If the request may open system settings, open() restarts the whole flow and close()
            // reports NO_LOCATION_SERVICE.
            if (scopedLocationRequest.canOpenLocationSettings()) {
                PermissionSettingHelper.checkLocationService(page, new Switchable() {
                    @Override
                    public void open() {
                        TextUtils.isEmpty("定位服务开启成功，重新开始定位");
                        startLocate(page, scopedLocationRequest, locationResultCallback);
                    }
                    @Override
                    public void close() {
                        notifyResult(scopedLocationRequest, "NO_LOCATION_SERVICE");
                    }
                });
                return;
            }
            notifyResult(scopedLocationRequest, "NO_LOCATION_SERVICE");
            return;
        }
        // 3.经纬度使用历史记录的条件
        if (!scopedLocationRequest.isSkipCache()) {
            long locateTime = lastLocateTime;
            if (LocationModel.isLocationReady(scopedLocationRequest.isOnlineMode()) && locateTime > 0
                    && locateTime < System.currentTimeMillis() && System.currentTimeMillis() - locateTime < 10 * 60 * 1000L) {
                EventTracker.getInstance().trackNodeResult(EMPTY_STRING, request.getTag() + " " + request.getLevel());
                LocationModel locationCache = LocationModel.snapshotCurrent();
                TextUtils.isEmpty(EMPTY_STRING + locationCache);
                // A cached result either counts as final SUCCESS or goes through the city
                // comparison that onLocationFailed starts.
                if (scopedLocationRequest.isUseCachedResult()) {
                    callback.onLocationSuccess(scopedLocationRequest, locationCache);
                } else {
                    callback.onLocationFailed(scopedLocationRequest, locationCache);
                }
                return;
            }
        }
        // 4. 发生系统定位
        String pageKey = scopedLocationRequest.getPageKey();
        List<ScopedLocationRequest> requests = pendingRequests.get(pageKey);
        if (requests == null) {
            requests = new ArrayList<>();
            pendingRequests.put(pageKey, requests);
        }
        requests.add(scopedLocationRequest);
        location.LocationHelper locationHelper;
        if (!scopedLocationRequest.isOnlineMode()) {
            locationHelper = OfflineLocationHelper.getInstance();
        } else {
            locationHelper = OnlineLocationHelper.getInstance();
        }
        // The helper reports back through the shared listener, which maps its events to statuses
        // for this request.
        locationHelper.setCallback(callback);
        TextUtils.isEmpty("SDK实验组发起地理定位");
        EventTracker.getInstance().trackNodeResult("SDK实验组发起定位", request.getTag() + " " + request.getLevel());
        // The helper gets the application context, while the Activity itself is used only for the
        // earlier prompts.
        locationHelper.requestLocation(page.getApplicationContext(), scopedLocationRequest);
    }
}
