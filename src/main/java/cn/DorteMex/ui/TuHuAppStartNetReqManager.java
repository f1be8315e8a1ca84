/*
 * Sends the app's start-up network requests and stores their results in global holders,
 * preferences, caches and posted events. A single lazily created instance registers a
 * network-status listener in its constructor. loadCommonConfig posts the app version and platform
 * and passes the returned key/value map through applyRemoteConfig. It then copies each key into
 * ApiConfigManager, saves hosts locally and records the outcome in netReqStatus, which the
 * listener reads to decide whether to reload or unregister. Most other methods each send one
 * independent request and keep only its result, and onNetWorkChanged, an EventBus subscriber,
 * drops its first event and later re-requests RN configuration.
 */
package cn.DorteMex.ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.api.ApiUrls;
import app.core.support.AppContextHolder;
import app.home.cache.CacheManager;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.business.eventbus.NetStatusChangedBus;
import cn.DorteMex.Activity.home.business.eventbus.HomeEventBusHub;
import cn.DorteMex.Activity.login.service.LoginService;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.event.NetStatusEvent;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.RoomLiveListData;
import cn.DorteMex.domain.TabBarConfigResponseBean;
import cn.DorteMex.domain.home.AppExitConfigResponseBean;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.domain.home.HomeCarReq;
import cn.DorteMex.domain.home.HomeMarketingReq;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.moon.utils.MoonConstants;
import cn.DorteMex.moon.utils.MoonLoadUtil;
import cn.DorteMex.rn.RNAppHelper;
import cn.DorteMex.rn.RNReportUtils;
import cn.DorteMex.rn.RNStorageUtils;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.LocalStore;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TimeUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.DorteMex.util.NetworkUtil;

import com.alibaba.fastjson.JSONObject;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.engine.RNEnvMonitor;

import config.AppConfigHolder;

import events.EventDispatcher;

import app.callback.EwManager;

import homeevent.CheckUpdateEvent;
import app.model.ItemOptions;

import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.location.LocationPrefs;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverWithRequestId;
import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.common.service.AppStartService;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.observable.RetryWhenNetworkException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.GsonUtils2;

import app.scheduler.MainScheduler;

import io.reactivex.Observer;

import schedulers.RxSchedulers;

import session.SessionManager;

public class TuHuAppStartNetReqManager {
    public static final String TAG = TuHuAppStartNetReqManager.class.getName();
    /**
     * Declared volatile so that, under the double-checked locking in getInstance, other threads
     * see the instance only once it is fully constructed.
     */
    public static volatile TuHuAppStartNetReqManager instance;

    /**
     * Stays null until loadCommonConfig runs, which assigns FAILURE (offline) or SUCCESS (response
     * with data). While it is null, the status listener neither reloads nor unregisters.
     */
    public NetReqStatus netReqStatus;//公共配置
    /**
     * Kept in a field so the listener's own callback can unregister the bus it was created with;
     * each call to registerNetStatusListener replaces it with a new bus.
     */
    public NetStatusChangedBus netStatusChangedBus;

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the class lock, stops two threads that both saw null from each building an instance.
     */
    public static TuHuAppStartNetReqManager getInstance() {
        if (null == instance) {
            synchronized (TuHuAppStartNetReqManager.class) {
                if (null == instance) {
                    instance = new TuHuAppStartNetReqManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every construction registers a fresh listener, so the retry-on-reconnect behaviour for the
     * common config is active from the moment the object exists.
     */
    public TuHuAppStartNetReqManager() {
        registerNetStatusListener();
    }

    /**
     * Sends nothing for a logged-out user, when there is no current car, or when the car's PKID is
     * empty. Otherwise it posts a one-field JSON body, for example PKID "abc" gives
     * {"carId":"abc"}, and ignores the response.
     */
    public void sendAppStartTrigger() {

        if (UserUtil.getInstance().isNotLoggedIn()) {

            return;
        }

        PriviRaDetailModel model = ModelsManager.getInstance().getCurrentCar();
        if (model != null) {
            String carId = model.getPKID();
            if (!TextUtils.isEmpty(carId)) {

                JSONObject paramObject = new JSONObject();

                paramObject.put("carId", carId);

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toString());

                // Only subscribeOn is used, with no observeOn, so the empty callback runs on
                // whichever thread emits the result.
                RetrofitManager.getInstance(13)
                        .createService(AppStartService.class)
                        .appStartTrigger(body)
                        .subscribeOn(RxSchedulers.io())
                        .subscribe(new CommonMaybeObserver<Response>() {
                            @Override
                            public void onResponse(@Nullable Response response) {
                                // Do Nothing
                            }
                        });
            }
        }
    }

    /**
     * Has to be called once to start the cycle: its offline branch is the only place that sets
     * FAILURE, which the status listener later uses to call this method again.
     */
    public void loadCommonConfig() {
        if (!NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance())) {
            // Marking FAILURE is what lets the network listener call this method again once
            // connectivity returns; a response with data sets SUCCESS.
            netReqStatus = NetReqStatus.FAILURE;
            return;
        }

        // The body carries two keys, for example {"version":"1.2.3","platform":"Android"}; because
        // the map is a HashMap, their order in the JSON text depends on its iteration order.
        Map<String, Object> map = new HashMap<>();
        map.put("version", AppContextHolder.getInstance().getVersionName());
        map.put("platform", "Android");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String jsonString = JsonUtil.toJson(map);
        RequestBody body = RequestBody.create(mediaType, jsonString);
        // The result is observed on an io thread, so applyRemoteConfig and the ApiConfigManager
        // writes below run off the main thread. Failures pass through RetryWhenNetworkException
        // before reaching onError.
        RetrofitManager.getInstance(9)
                .createService(AppStartService.class)
                .getCommonConfig2(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.io())
                .retryWhen(new RetryWhenNetworkException(3))
                .subscribe(new Observer<Response<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Response<Map<String, String>> response) {
                        // A response without data leaves netReqStatus unchanged, so the listener's
                        // reload or unregister decision stays as it was before this request.
                        if (null != response.getData()) {
                            // The response type declares every value as a String, so the typed
                            // getters in applyRemoteConfig must convert text, for example "1"
                            // becomes the int 1.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response.getData());

                            // Runs before the key copy; applyRemoteConfig catches its own
                            // exceptions, so a malformed key there does not stop the loop below
                            // from storing every key.
                            applyRemoteConfig(jsonObject, TuHuApplication.getInstance());

                            // Every returned key is stored as its string value, including keys
                            // that applyRemoteConfig has already interpreted.
                            Iterator<String> itor = jsonObject.keys();
                            while (itor.hasNext()) {
                                String key = itor.next();
                                ApiConfigManager.getInstance().putConfig(key, jsonObject.optString(key));
                            }

                            // Runs after the copy loop so that getHost is read after the new keys
                            // are stored. Only enum values that have a non-empty local key are
                            // saved.
                            for (APIConfigEnum value : APIConfigEnum.values()) {
                                if (!TextUtils.isEmpty(value.getSaveLocalKey())) {
                                    String tuhuHost = ApiConfigManager.getInstance().getHost(value);
                                    ApiConfigManager.getInstance().saveLocal(value.getSaveLocalKey(), tuhuHost);
                                }
                            }
                            // Set only after both loops finish; the listener then unregisters on
                            // the next status-4 event.
                            netReqStatus = NetReqStatus.SUCCESS;

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only printed, and netReqStatus keeps its earlier value. On a
                        // first call it stays null, so a reconnect will not trigger a reload.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds a request from the stored location, plus the current car when one is selected, posts
     * it, and on success publishes the data in AppGlobals.appExitConfig. loadTabBarConfig builds
     * its request body the same way.
     */
    public void loadExitAppConfig() {
        HomeCMSListReq fanstorePageReq = new HomeMarketingReq("");

        String mProvinceName = LocationPrefs.getProvince(
                TuHuApplication.getInstance(), "");
        String provinceId = LocationPrefs.getProvinceId(
                TuHuApplication.getInstance(), "");
        String mCityName = LocationPrefs.getCity(
                TuHuApplication.getInstance(), "");
        String cityId = LocationPrefs.getCityId(
                TuHuApplication.getInstance(), "");
        String salesRegionId = LocationPrefs.getSalesRegionId(
                TuHuApplication.getInstance(), "");

        // The province and city ids are stored as strings and converted with TextUtil.parseInt;
        // the names and the sales region id are passed as strings, each defaulting to "" when not
        // stored.
        AreaInfo2 areaInfo = new AreaInfo2(mProvinceName,
                TextUtil.parseInt(provinceId), mCityName,
                TextUtil.parseInt(cityId), salesRegionId);

        fanstorePageReq.setAreaInfo(areaInfo);

        PriviRaDetailModel currentCar = ModelsManager.getInstance()
                .getCurrentCar();
        // With no current car, no vehicle info is set and the request is sent with area info only.
        if (currentCar != null) {
            HomeCarReq carReq = new HomeCarReq();
            carReq.setBrand(currentCar.getBrand());
            carReq.setDisplacement(currentCar.getPaiLiang());
            carReq.setProductionYear(currentCar.getNian());
            carReq.setOnRoadTime(currentCar.getOnRoadMonth());
            carReq.setCarId(currentCar.getPKID());
            carReq.setDistance(currentCar.getTripDistance());
            carReq.setSpecialPeltaVik(currentCar.getSpecialPeltaVikForSingle());
            carReq.setTid(currentCar.getTID());
            carReq.setPeltaVik(currentCar.getPeltaVikForSingle());
            carReq.setVehicleId(currentCar.getVehicleID());
            fanstorePageReq.setVehicleInfo(carReq);
        }

        RetrofitManager.getInstance(9)
                .createService(HomeService.class)
                .getExitAppConfig(GsonUtils2.toRequestBody(fanstorePageReq))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserverWithRequestId<Response<AppExitConfigResponseBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<AppExitConfigResponseBean> result, String requestId, String mkt_ta_track_mid) {
                        // A failed call, a null result or null data leaves the previous
                        // AppGlobals.appExitConfig in place.
                        if (success && null != result && result.getData() != null) {
                            // The request id from the observer is attached to the data before it
                            // is published, so readers of the global can tell which request
                            // produced it.
                            result.getData().setRequestId(requestId);
                            AppGlobals.appExitConfig = result.getData();
                        }
                    }
                });
    }

    /**
     * finishSession is called only while TuHuStateManager.sessionStarted is true, but release is
     * called in either case.
     */
    public void releaseSessionResources() {
        if (TuHuStateManager.sessionStarted) {
            SessionManager.getInstance().finishSession();
        }
        SessionManager.getInstance().release();
    }


    /** Requests the app's AB test results at start; ABTuhuManager stores them. */
    public void requestAbTestResult() {
        com.dortemex.ab.ABTuhuManager.getInstance().fetchFromServer(0);
    }

    /**
     * Requests the id only while SpUtil has no non-empty value under mkt_ta_track_mid. Once a
     * string is stored, later calls send nothing.
     */
    public void loadTrackMid() {
        String mkt_ta_track_mid = SpUtil.getString("mkt_ta_track_mid", "");
        if (TextUtils.isEmpty(mkt_ta_track_mid)) {
            RetrofitManager.getInstance(21)
                    .createService(AppStartService.class)
                    .getMid()
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new CommonMaybeObserver<Response>() {
                        @Override
                        public void onResponse(@Nullable Response response) {
                            // The raw Response type gives no type for its data, so only String
                            // data is stored; null or any other type leaves the preference empty,
                            // and the next call requests it again.
                            if (response != null && response.getData() != null && response.getData() instanceof String) {
                                SpUtil.putString("mkt_ta_track_mid", (String) response.getData());
                            }
                        }
                    });
        }

    }

    // 初始化RN
    public void initReactNative() {
        // Runs in this order: initialise the RN bundler manager, request the RN environment
        // config, then pass this object to ObjectRegistrar. onNetWorkChanged in this class carries
        // @Subscribe.
        RNAppHelper.initRNBundlerManager(TuHuApplication.getInstance());
        RNEnvMonitor.getInstance().requestConfig();
        ObjectRegistrar.registerIfAbsent(this);
    }

    /**
     * Calls getRoomLives with the fixed arguments 1 and 1000. A non-null list result replaces
     * AppGlobals.roomLives, and a null response or null data keeps the old list.
     */
    public void loadRoomLives() {
        RetrofitManager.getInstance(13)
                .createService(AppStartService.class)
                .getRoomLives(1, 1000)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new CommonMaybeObserver<Response<RoomLiveListData>>() {

                    @Override
                    public void onResponse(@Nullable Response<RoomLiveListData> response) {
                        if (null != response && null != response.getData()) {
                            AppGlobals.roomLives = response.getData().getList();
                        }
                    }
                });
    }

    /**
     * Builds the same area and car request as loadExitAppConfig. It compares the JSON of the
     * returned tab-bar data with the cached JSON and posts an ItemOptions event that says whether
     * the bar changed.
     */
    public void loadTabBarConfig() {
        HomeCMSListReq fanstorePageReq = new HomeMarketingReq("");

        String mProvinceName = LocationPrefs.getProvince(TuHuApplication.getInstance(), "");
        String provinceId = LocationPrefs.getProvinceId(TuHuApplication.getInstance(), "");
        String mCityName = LocationPrefs.getCity(TuHuApplication.getInstance(), "");
        String cityId = LocationPrefs.getCityId(TuHuApplication.getInstance(), "");
        String salesRegionId = LocationPrefs.getSalesRegionId(TuHuApplication.getInstance(), "");

        AreaInfo2 areaInfo = new AreaInfo2(mProvinceName, TextUtil.parseInt(provinceId), mCityName, TextUtil.parseInt(cityId), salesRegionId);

        fanstorePageReq.setAreaInfo(areaInfo);

        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (currentCar != null) {
            HomeCarReq carReq = new HomeCarReq();
            carReq.setBrand(currentCar.getBrand());
            carReq.setDisplacement(currentCar.getPaiLiang());
            carReq.setProductionYear(currentCar.getNian());
            carReq.setOnRoadTime(currentCar.getOnRoadMonth());
            carReq.setCarId(currentCar.getPKID());
            carReq.setDistance(currentCar.getTripDistance());
            carReq.setSpecialPeltaVik(currentCar.getSpecialPeltaVikForSingle());
            carReq.setTid(currentCar.getTID());
            carReq.setPeltaVik(currentCar.getPeltaVikForSingle());
            carReq.setVehicleId(currentCar.getVehicleID());
            fanstorePageReq.setVehicleInfo(carReq);
        }

        RetrofitManager.getInstance(9)
                .createService(net.tsz.afinal.common.service.HomeService.class)
                .getTabBarsConfig(GsonUtils2.toRequestBody(fanstorePageReq))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<TabBarConfigResponseBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<TabBarConfigResponseBean> result) {
                        if (success) {
                            // The cached value is the JSON text saved by an earlier call, so both
                            // sides of the comparison below are output of JsonUtil.toJson.
                            String oldMD5 = CacheManager.getHomeTabBarCache();
                            if (null != result && result.getData() != null) {
                                String newMD5 = JsonUtil.toJson(result.getData());
                                //保存到本地缓存
                                if (!TextUtil.isEmpty(newMD5)) {
                                    CacheManager.saveHomeTabBarCache(newMD5);
                                }
                                // Unchanged or empty JSON posts visible only; changed JSON posts
                                // selected and visible. For example, cache {"a":1} and new {"a":2}
                                // saves the new text and posts selected=true, visible=true.
                                if (TextUtil.isEmpty(newMD5) || oldMD5.equals(newMD5)) {
                                    ItemOptions options = new ItemOptions();
                                    options.visible = true;
                                    EventDispatcher.getDefault().post(options);
                                } else {
                                    ItemOptions options = new ItemOptions();
                                    options.selected = true;
                                    options.visible = true;
                                    EventDispatcher.getDefault().post(options);
                                }
                            } else if (!TextUtil.isEmpty(oldMD5)) {
                                CacheManager.saveHomeTabBarCache("");
                                ItemOptions options = new ItemOptions();
                                options.selected = true;
                                EventDispatcher.getDefault().post(options);
                            }
                        }
                    }
                });
    }

    // 刷新token
    public void refreshLoginToken() {

        // Logged-out users send no refresh request, and the response body is ignored in every
        // case.
        if (UserUtil.getInstance().isNotLoggedIn()) {
            return;
        }

        RetrofitManager.getInstance(9)
                .createService(LoginService.class)
                .refreshToken()
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {

                    @Override
                    public void onResponse(boolean success, ResponseBody result) {

                    }
                });
    }

    /**
     * The listener's behaviour depends on netReqStatus, which loadCommonConfig writes, so these
     * two methods together form the reload-until-success loop.
     */
    public void registerNetStatusListener() {
        netStatusChangedBus = new NetStatusChangedBus(new HomeEventBusHub.StatusListener() {

            @Override
            public void onStatusChanged(int status) {

                // Reacts only to status 4. A reload happens only after loadCommonConfig set
                // FAILURE; unregistering needs SUCCESS, which loadCommonConfig sets on a response with data.
                if (status == 4) {
                    // loadCommonConfig sets SUCCESS only asynchronously, so right after a reload
                    // here the status is still FAILURE, or FAILURE again if still offline.
                    // Unregistering therefore happens on a later status-4 event.
                    if (netReqStatus == NetReqStatus.FAILURE) {
                        loadCommonConfig();
                    }

                    if (netReqStatus == NetReqStatus.SUCCESS) {
                        netStatusChangedBus.unregister();
                    }
                }
            }
        });
    }

    /**
     * Starts true so the first network-change event this object receives is dropped; it is public,
     * so other code can set it again to skip one more event.
     */
    public boolean skipNetChangeEvent = true;

    //网络状态变化回调 netWorkChangeEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkChanged(NetStatusEvent event) {
        // The flag is cleared before the null check, so even a null first event uses up the skip.
        if (skipNetChangeEvent) {
            skipNetChangeEvent = false;
            return;
        }

        if (null == event) return;

        String netInfo = cn.DorteMex.bridge.util.NetworkUtil.getNetInfo(TuHuApplication.getInstance());
        // An empty result or "2g", "none" or "other" counts as a poor network: it is only reported
        // and no configuration is reloaded.
        if (TextUtils.isEmpty(netInfo) ||
                netInfo.equals("2g") ||
                netInfo.equals("none") ||
                netInfo.equals("other")) {
            RNReportUtils.reportFlow("RN网络状态异常", netInfo);
        } else {

            RNReportUtils.reportFlow("RN网络状态变化重新获取配置", netInfo);
            // When AppState.enablePushNotice is false the change is still reported, but the RN
            // module is not reloaded and no config is requested.
            if (!AppState.enablePushNotice) {
                return;
            }
            //重新拉数据
            MoonLoadUtil.loadModule(MoonConstants.RN_MODULE);
            RNEnvMonitor.getInstance().requestConfig();

        }
    }


    public enum NetReqStatus {ING, SUCCESS, FAILURE}

    /**
     * Reads the common-config keys one by one into AppConfigHolder.configure, preferences and
     * static state inside a single try. Many keys write a default when absent, resetting any
     * earlier value, while others are written only when present and otherwise keep the old value.
     * org.json typed getters convert numeric strings but throw on other text, for example
     * "TUHUPRIME":"yes". The first such exception skips every later key.
     */
    public final void applyRemoteConfig(org.json.JSONObject jsonObject, Context context) {
        try {
            // Only the value 1 enables vibrate. For example "1" gives true, "0" gives false, and
            // an absent key leaves AppState.enableVibrate unchanged.
            if (jsonObject.has("TUHUPRIME")) {
                AppState.enableVibrate =
                        jsonObject.getInt("TUHUPRIME") == 1;
            }
            if (jsonObject.has("luntaibaoyangorder")) {
                AppConfigHolder.configure.setLuntaibaoyangorder(TextUtil
                        .safeString(jsonObject
                                .getString("luntaibaoyangorder")));
            }
            if (jsonObject.has("meirongorder")) {
                AppConfigHolder.configure.setMeirongorder(TextUtil
                        .safeString(jsonObject
                                .getString("meirongorder")));
            }
            if (jsonObject.has("ordertime")) {
                AppConfigHolder.configure.setOrdertime(TextUtil.safeString(jsonObject
                        .getString("ordertime")));
            }
            if (jsonObject.has("tirepostfree")) {
                AppConfigHolder.configure.setTirepostfree(TextUtil
                        .safeString(jsonObject
                                .getString("tirepostfree")));
            }
            if (jsonObject.has("NonBlackPurchaseCopy")) {
                AppConfigHolder.configure
                        .setNonBlackPurchaseCopy(TextUtil
                                .safeString(jsonObject
                                        .getString("NonBlackPurchaseCopy")));
            }

            // configLoginV3 is written only when loginV3 is present, so an earlier stored value
            // survives a config without the key.
            if (jsonObject.has("loginV3")) {
                String source = jsonObject
                        .has("loginV3") ? TextUtil
                        .safeString(jsonObject
                                .getString("loginV3")) : null;

                PreferenceUtil.setString(context, "configLoginV3", source, PreferenceUtil.SP_KEY.TH_LOC);
            }
            // Absent and empty registerV3 both fall back to AppState.privacyRegisterHtml, so
            // configRegisterV3 is written on every call.
            String registerV3 = jsonObject
                    .has("registerV3") ? TextUtil
                    .safeString(jsonObject
                            .getString("registerV3")) : null;

            if (TextUtils.isEmpty(registerV3)) {
                registerV3 = AppState.privacyRegisterHtml;
            }
            PreferenceUtil.setString(context, "configRegisterV3", registerV3, PreferenceUtil.SP_KEY.TH_LOC);
            if (jsonObject
                    .has("descriptioncarproductfreefeewithdeliver")) {
                AppConfigHolder
                        .configure
                        .setDescriptioncarproductfreefeewithdeliver(TextUtil
                                .safeString(jsonObject
                                        .getString("descriptioncarproductfreefeewithdeliver")));
            }
            if (jsonObject
                    .has("orderpositionmap")) {
                AppConfigHolder
                        .configure
                        .setOrderpositionmap(TextUtil
                                .safeString(jsonObject
                                        .getString("orderpositionmap")));
            }
            if (jsonObject
                    .has("commentListCellPointText")) {
                PreferenceUtil.setString(context, "commentListCellPointText",
                        TextUtil.safeString(jsonObject
                                .getString("commentListCellPointText")), PreferenceUtil.SP_KEY.TH_LOC);
            }
            // An absent key stores 1 rather than 0.
            if (jsonObject
                    .has("timelimitedbuy")) {
                SpUtil.saveInt(context, "timelimitedbuy",
                        jsonObject
                                .getInt("timelimitedbuy"));
            } else {
                SpUtil.saveInt(context, "timelimitedbuy", 1);
            }
            // 导航
            int gpsGuideReshow = jsonObject.has("gpsGuideReshow") ? jsonObject.getInt("gpsGuideReshow") : 0;
            AppConfigHolder.configure.setGpsGuideReshow(gpsGuideReshow);
            //保养记录新版链接
            AppConfigHolder.configure.setMaintRecordEwUrl(jsonObject.has("baoyangjiluxinban") ? jsonObject.getString("baoyangjiluxinban") : "");
            // The three order flags below each reset to "0" when their key is absent.
            if (jsonObject.has("orderfourwheel")) {
                AppConfigHolder.configure.setOrderfourwheel(jsonObject.getString("orderfourwheel"));
            } else {
                AppConfigHolder.configure.setOrderfourwheel("0");
            }
            if (jsonObject.has("ordercoupon")) {
                AppConfigHolder.configure.setOrdercoupon(jsonObject.getString("ordercoupon"));
            } else {
                AppConfigHolder.configure.setOrdercoupon("0");
            }
            if (jsonObject.has("newMaintenanceCreateOrder")) {
                AppConfigHolder.configure.setMaintenanceCreateOrder(jsonObject.getString("newMaintenanceCreateOrder"));
            } else {
                AppConfigHolder.configure.setMaintenanceCreateOrder("0");
            }
            // When absent, hub_detail resets to 0 and battery_config to 1.
            if (jsonObject.has("hubxiangqing")) {
                SpUtil.saveInt(context, "hub_detail", jsonObject.getInt("hubxiangqing"));
            } else {
                SpUtil.saveInt(context, "hub_detail", 0);
            }

            if (jsonObject.has("batteryconfig")) {
                SpUtil.saveInt(context, "battery_config", jsonObject.getInt("batteryconfig"));
            } else {
                SpUtil.saveInt(context, "battery_config", 1);
            }

            // The store, restriction and coupon-label preferences below reset to "0", 0 and the
            // literal label text respectively when absent.
            if (jsonObject.has("StoreInDetailPage")) {
                SpUtil.saveString(context, "store_in_detail_page", jsonObject.getString("StoreInDetailPage"));
            } else {
                SpUtil.saveString(context, "store_in_detail_page", "0");
            }
            if (jsonObject.has("PurchaseRestriction")) {
                SpUtil.saveInt(context, "purchase_restriction", jsonObject.getInt("PurchaseRestriction"));
            } else {
                SpUtil.saveInt(context, "purchase_restriction", 0);
            }
            if (jsonObject.has("CouponLabel")) {
                SpUtil.saveString(context, "coupon_label", jsonObject.getString("CouponLabel"));
            } else {
                SpUtil.saveString(context, "coupon_label", "券后价");
            }
            //tire_insurance_hint
            if (jsonObject.has("TireInsuranceHint")) {
                AppConfigHolder.configure.setTireInsuranceHint(jsonObject.getString("TireInsuranceHint"));
            } else {
                AppConfigHolder.configure.setTireInsuranceHint("0");
            }
            //tire_book_hint
            if (jsonObject.has("TireBookHint")) {
                AppConfigHolder.configure.setTireBookHint(jsonObject.getString("TireBookHint"));
            } else {
                AppConfigHolder.configure.setTireBookHint("0");
            }
            // Unlike its neighbours, WheelBookHint has no default, so an absent key keeps the
            // previous hint.
            if (jsonObject.has("WheelBookHint")) {
                AppConfigHolder.configure.setWheelBookHint(jsonObject.getString("WheelBookHint"));
            }
            if (jsonObject.has("MaintainBookHint")) {
                AppConfigHolder.configure.setMaintainBookHint(jsonObject.getString("MaintainBookHint"));
            } else {
                AppConfigHolder.configure.setMaintainBookHint("");
            }
            //MaintainRecord
            if (jsonObject.has("MaintainRecord")) {
                AppConfigHolder.configure.setMaintainRecord(jsonObject.getString("MaintainRecord"));
            } else {
                AppConfigHolder.configure.setMaintainRecord("0");
            }
            // 道路救援
            if (jsonObject.has("DaoLuJiuYuan")) {
                AppConfigHolder.configure.setDaoLujiuYuan(jsonObject.getString("DaoLuJiuYuan"));
            } else {
                AppConfigHolder.configure.setDaoLujiuYuan("");
            }
            //券名称
            if (jsonObject.has("CouponName")) {
                AppConfigHolder.configure.setCouponName(jsonObject.getString("CouponName"));
            } else {
                AppConfigHolder.configure.setCouponName("");
            }

            // VIN匹配
            if (jsonObject.has("vinmatch")) {
                AppConfigHolder.configure.setVinmatch(jsonObject.getString("vinmatch"));
            } else {
                AppConfigHolder.configure.setVinmatch("");
            }

            // 华为账号登录开关
            if (jsonObject.has("hwlogin")) {
                AppConfigHolder.configure.setHwlogin(jsonObject.getInt("hwlogin"));
            }

            //发票
            if (jsonObject.has("Invoice_OrderConfirm")) {
                AppConfigHolder.configure.setInvoice_OrderConfirm(jsonObject.getString("Invoice_OrderConfirm") + "");
            } else {
                AppConfigHolder.configure.setInvoice_OrderConfirm("0");
            }
            //消息盒子权限展示控制
            if (jsonObject.has("MessageBox_Permission")) {
                AppConfigHolder.configure
                        .setMessageBox_Permission(jsonObject.getString("MessageBox_Permission"));
            } else {
                // Defaults to "1" when absent, while the surrounding switches default to "0".
                AppConfigHolder.configure.setMessageBox_Permission("1");
            }
            //购物车的使用优惠券入口是否展示控制
            if (jsonObject.has("CartCouponButton")) {
                AppConfigHolder.configure
                        .setCartCouponButton(jsonObject.getString("CartCouponButton"));
            } else {
                AppConfigHolder.configure.setCartCouponButton("0");
            }
            //底部导航栏是否进行登录拦截
            if (jsonObject.has("bottom_login")) {
                AppConfigHolder.configure
                        .setBottom_login(jsonObject.getString("bottom_login"));
            } else {
                AppConfigHolder.configure.setBottom_login("0");
            }
            //轮胎是否使用轮胎PK
            if (jsonObject.has("TirePK")) {
                AppConfigHolder.configure
                        .setTirePK(jsonObject.getString("TirePK"));
            } else {
                AppConfigHolder.configure.setTirePK("0");
            }
            //轮胎是否使用轮胎险
            if (jsonObject.has("TireListLuntaixian")) {
                AppConfigHolder.configure.setTireListLuntaixian(jsonObject.getString("TireListLuntaixian"));
            } else {
                AppConfigHolder.configure.setTireListLuntaixian("0");
            }
            //轮胎列表页时间
            if (jsonObject.has("TireListTime")) {
                String text = jsonObject.getString("TireListTime");
                // Integer.valueOf throws NumberFormatException on non-numeric text such as "10s";
                // the outer catch then skips all later keys. "15" gives 15, and absence gives 10
                // here and 20 for the detail time.
                AppConfigHolder.configure.setTireListTime(Integer.valueOf(text));
            } else {
                AppConfigHolder.configure.setTireListTime(10);
            }
            //轮胎详情页时间
            if (jsonObject.has("TireDetailTime")) {
                String text = jsonObject.getString("TireDetailTime");
                AppConfigHolder.configure.setTireDetailTime(Integer.valueOf(text));
            } else {
                AppConfigHolder.configure.setTireDetailTime(20);
            }
            //极验登录开关
            if (jsonObject.has("jiyanlogin")) {
                AppConfigHolder.configure.setJiyanlogin(jsonObject.getString("jiyanlogin"));
            } else {
                AppConfigHolder.configure.setJiyanlogin("0");
            }
            //消息盒子模块展示控制
            if (jsonObject.has("messageBoxModuleConfig")) {
                AppConfigHolder.configure.setMessageBoxModuleConfig(jsonObject.getString("messageBoxModuleConfig"));
            }
            //TuhuHost
            if (jsonObject.has("TuhuHostList")) {
                // Stored only when present; an absent key leaves the earlier host list in place.
                PreferenceUtil.setString(context, "TuhuHostList",
                        TextUtil.safeString(jsonObject.getString("TuhuHostList")), PreferenceUtil.SP_KEY.TH_LOC);
            }
            if (jsonObject.has("ThirdAppWhiteList")) {
                // The white list is written through LocalStore rather than SpUtil or
                // PreferenceUtil, and is only updated when the key is present.
                LocalStore<String> localStore = new LocalStore<>(context);
                localStore.put("ThirdAppWhiteList", jsonObject.getString("ThirdAppWhiteList"));
            }
            if (jsonObject.has("ChooseCarHint")) {
                AppConfigHolder.configure.setChooseCarHint(jsonObject.getString("ChooseCarHint"));
            } else {
                AppConfigHolder.configure.setChooseCarHint("");
            }
            if (jsonObject.has("carproductdetailmoduleinfo")) {
                AppConfigHolder.configure.setCarGoodsPageContent(jsonObject.getString("carproductdetailmoduleinfo"));
            }
            // 新版检测更新
            String otterAppUpdateEnable = jsonObject.optString("otterAppUpdateEnable", "0");
            AppConfigHolder.configure.setOtterAppUpdateEnable(otterAppUpdateEnable);
            // At most one CheckUpdateEvent is posted per call. A restricted channel posts none and
            // skips storing AndroidNewBeta; with "1" the beta data is not stored at all.
            if (!ChannelUtil.isUpdateRestricted() && "1".equals(otterAppUpdateEnable)) {
                EventDispatcher.getDefault().post(new CheckUpdateEvent());
            } else if (!ChannelUtil.isUpdateRestricted() && jsonObject.has("AndroidNewBeta")) {
                // 更新公测信息
                AppConfigHolder.configure.setBetaTestData(jsonObject.getString("AndroidNewBeta"));
                EventDispatcher.getDefault().post(new CheckUpdateEvent());
            }
            // optString yields "" for an absent key, so the static guide is cleared, while the buy
            // link below is only overwritten when the key exists.
            TuHuStateManager.plusBuyGuide = jsonObject.optString("PlusBuyGuide");
            //PlusBuyGuide
            if (jsonObject.has("PlusBuyGuide")) {
                AppConfigHolder.configure.setBuyPlusLink(jsonObject.getString("PlusBuyGuide"));
            }

            //TopOriginal
            if (jsonObject.has("TopOriginal")) {
                AppConfigHolder.configure.setTopOriginal(jsonObject.getString("TopOriginal"));
            }

            //ForceRecommendPic
            if (jsonObject.has("ForceRecommendPic")) {
                AppConfigHolder.configure.setForceRecommendPic(jsonObject.getString("ForceRecommendPic"));
            }

            //TigerService
            if (jsonObject.has("TigerService")) {
                AppConfigHolder.configure.setTigerService(jsonObject.getString("TigerService"));
            }

            // optInt returns 0 for an absent or non-numeric value, so only 1 enables VIN OCR.
            TuHuStateManager.vinOcrEnabled = jsonObject.optInt("VinOCR") == 1;
            //NetworkMonitorRate 性能监控上报数据率
            //AllTrackMonitorRate 埋点数据上报率
            SpUtil.saveFloat(context, "NetworkMonitorRate", TuHuStateManager.networkMonitorRate = (float) jsonObject.optDouble("NetworkMonitorRate", 0f));
            SpUtil.saveFloat(context, "allTrackMonitorRate", TuHuStateManager.allTrackMonitorRate = (float) jsonObject.optDouble("AllTrackMonitorRate", 0f));

            if (jsonObject.has("TireDetailRec")) {
                AppConfigHolder.configure.setTireDetailRec(jsonObject.getInt("TireDetailRec"));
            }

            //lun胎list页面是否接入导购
            if (jsonObject.has("isTireGuideList")) {
                // Stored as a boolean: 1 is true and any other integer is false.
                AppConfigHolder.configure.setTireGuideList(jsonObject.getInt("isTireGuideList") == 1);
            }
            if (jsonObject.has("IsNewO2OSiteActive")) {
                AppConfigHolder.configure.setNewO2OSiteActive(jsonObject.getInt("IsNewO2OSiteActive"));
            }
            //Plus一键购买
            if (jsonObject.has("PlusBuyOrder")) {
                AppConfigHolder.configure.setPlusBuyOrder(jsonObject.getString("PlusBuyOrder"));
            }
            if (jsonObject.has("tirelivetime")) {
                AppConfigHolder.configure.setTireLiveTime(jsonObject.getInt("tirelivetime"));
            }
            //控制轮胎险展示 1展示 0 不展示
            if (jsonObject.has("Tirebaojia")) {
                // Only 1 shows the tire insurance; any other integer hides it.
                int type = jsonObject.getInt("Tirebaojia");
                boolean showSecurityInsurance = type == 1;
                AppConfigHolder.configure.setShowTireSecurityInsurance(showSecurityInsurance);
            }

            //车辆档案二级h5页面链接
            if (jsonObject.has("carProfileJumpUrl")) {
                AppConfigHolder.configure.setCarProfileJumpUrl(jsonObject.getString("carProfileJumpUrl"));
            }

            //隐私条款标记展示开关
            if (jsonObject.has("privacyPolicyMarkShow")) {
                AppConfigHolder.configure.setPrivacyPolicyMarkShow(jsonObject.getInt("privacyPolicyMarkShow"));
            }

            //隐私条款标记设置
            if (jsonObject.has("privacyPolicyMarkSetting")) {
                AppConfigHolder.configure.setPrivacyPolicyMarkSetting(jsonObject.getString("privacyPolicyMarkSetting"));
            }

            //隐私条款版本
            if (jsonObject.has("privacyPolicyVersion")) {
                AppConfigHolder.configure.setPrivacyPolicyVersion(jsonObject.getString("privacyPolicyVersion"));
            }

            //一键登录开关
            AppConfigHolder.configure.setOnelogin(jsonObject.has("onelogin") ? jsonObject.getInt("onelogin") : 0);

            //VIN说明链接
            if (jsonObject.has("VINinstructionsurl")) {
                // Only a non-empty URL replaces ApiUrls.faxianMessageUrl; an absent or empty value
                // keeps the current one.
                String url = jsonObject.getString("VINinstructionsurl");
                if (!TextUtils.isEmpty(url)) {
                    ApiUrls.faxianMessageUrl = url;
                }
            }

            // 强制登录次数
            if (jsonObject.has("forcedLoginTimes")
                    && !TimeUtil.isToday(SpUtil.getLong(
                    TuHuApplication.getInstance(), "time_of_first_login_per_day"))) {
                AppConfigHolder.configure
                        .setForcedLoginTimes(jsonObject.getInt("forcedLoginTimes"));

                SpUtil.saveLong(TuHuApplication.getInstance(),
                        "time_of_first_login_per_day",
                        System.currentTimeMillis());
                SpUtil.saveInt(TuHuApplication.getInstance(),
                        "forced_login_times",
                        AppConfigHolder.configure.getForcedLoginTimes());

            }

            // 内嵌地图城市 数据
            if (jsonObject.has("cityMaps")) {
                // The same string goes to the preference and to BaiduLocationDelegator. An absent
                // key clears both, so the stored copy and the live copy stay equal.
                SpUtil.saveString(
                        context,
                        "city_map",
                        jsonObject.getString("cityMaps"));
                BaiduLocationDelegator.setCityMaps(jsonObject.getString("cityMaps"));

            } else {
                SpUtil.saveString(context, "city_map", "");
                BaiduLocationDelegator.setCityMaps("");
            }

            // Only the exact text "1" enables tracing, and any other value or an absent key
            // disables it; ewOnlineSwitch below follows the same rule for stats.
            if (jsonObject.has("jsEventAndroidSwitch")) {
                String string = jsonObject.getString("jsEventAndroidSwitch");
                EwManager.getInstance().setTraceEnabled("1".equals(string));
            } else {
                EwManager.getInstance().setTraceEnabled(false);

            }

            if (jsonObject.has("ewOnlineSwitch")) {
                String string = jsonObject.getString("ewOnlineSwitch");
                EwManager.getInstance().setStatsEnabled("1".equals(string));
            } else {
                EwManager.getInstance().setStatsEnabled(false);
            }

            //微信特殊 loading
            if (jsonObject.has("wechatLoading")) {
                // The stored string and the parsed KeFuHelper config are always updated together,
                // and an absent key sets both to "".
                SpUtil.saveString(
                        context,
                        "wechat_loading",
                        jsonObject.getString("wechatLoading"));
                //更新wechatLoading配置
                KeFuHelper keFuHelper = KeFuHelper.getInstance();
                keFuHelper.parseWechatLoadingConfig(jsonObject.getString("wechatLoading"));
            } else {
                SpUtil.saveString(context, "wechat_loading", "");
                //更新wechatLoading配置
                KeFuHelper keFuHelper = KeFuHelper.getInstance();
                keFuHelper.parseWechatLoadingConfig("");
            }

            //客服顶部栏
            if (jsonObject.has("kefuTopBar")) {
                // An absent key stores "1".
                SpUtil.saveString(
                        context,
                        "kefu_top_Bar",
                        jsonObject.getString("kefuTopBar"));
            } else {
                SpUtil.saveString(context, "kefu_top_Bar", "1");
            }

            //车圈模块聊天提示
            AppConfigHolder.configure.setCircleModuleChatTips(context, jsonObject.has("circleModuleChatTips")
                    ? jsonObject.getString("circleModuleChatTips") : "");

            // The RN storage settings below are written only when their keys exist, so missing
            // keys keep earlier stored values.
            if (jsonObject.has("rnNewSwitch")) {
                RNStorageUtils.saveSwitch(jsonObject.getInt("rnNewSwitch"));
            }

            if (jsonObject.has("rnUseRegister")) {
                RNStorageUtils.saveRNRegister(jsonObject.getInt("rnUseRegister"));
            }

            if (jsonObject.has("bundleMaps")) {
                RNStorageUtils.saveRNBundleMaps(jsonObject.getString("bundleMaps"));
            }

            if (jsonObject.has("forceUpdateBundles")) {
                RNStorageUtils.saveRNForceUpdateBundles(jsonObject.getString("forceUpdateBundles"));
            }

            if (jsonObject.has("RNFileDownLoadSwitchAndroid")) {
                // getBoolean accepts true or false and the strings "true" or "false" in any case.
                // Other text, such as "1", throws and ends processing.
                RNStorageUtils.saveRNFileDownLoadSwitch(jsonObject.getBoolean("RNFileDownLoadSwitchAndroid"));
            }

            //RN模块开关
            AppConfigHolder.configure.setRnModuleSwitch(jsonObject.has("rnModuleSwitch") ? jsonObject.getString("rnModuleSwitch") : "0");

        } catch (Exception e) {
            // Writes made before the failing key stay in effect; the exception is reported and
            // printed but not rethrown, so loadCommonConfig continues.
            DTReportAPI.reportException(e);
            e.printStackTrace();
        }
    }

}
