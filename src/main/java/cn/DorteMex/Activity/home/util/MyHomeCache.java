/*
 * Keeps the home page feed available from three sources: an in-memory copy, a compressed copy
 * stored per experiment group in preferences, and bundled asset configs for groups 1 and 2.
 * preload fetches the feed on an IO thread and asks compareHomeData whether its fingerprint
 * changed. Only changed data is parsed through parseUIFormCacheData and buildUIFormCacheData and
 * persisted with saveHomeCache; otherwise getCacheData and onCacheResponse rebuild cachedData from
 * storage. Static fields shared by all these paths hold the current group, the latest parsed data
 * and the refreshing and preloading flags. initHomeGroupIndex should run before the cache is read,
 * because storage keys use cacheGroupIndex.
 */
package cn.DorteMex.Activity.home.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.api.ApiUrls;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.config.HomePreference;
import cn.DorteMex.Activity.home.dao.HomeDao;
import cn.DorteMex.Activity.home.entity.HomeModel;
import cn.DorteMex.abtest.AB;
import cn.DorteMex.abtest.ABTest;
import cn.DorteMex.cache.ACache;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.domain.home.AreaInfo;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.domain.home.HomePageModuleData;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.domain.home.HomePageSkinReq;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.preloader.PreLoader;
import cn.DorteMex.preloader.interfaces.DataLoader;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.DeflaterUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.MD5Util;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.AssetsUtil;
import cn.dortemex.baseutility.util.GsonUtil;

import com.android.tuhukefu.utils.JsonUtils;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.Platform;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class MyHomeCache {
    /**
     * Experiment group for the home page; -100 is the sentinel for no group known yet, either from
     * preferences or from the A/B callback.
     */
    private static volatile int abGroupIndex = -100;
    /**
     * Group used as the storage key for the cached feed; set from abGroupIndex by
     * initHomeGroupIndex, with -1 standing for the -100 sentinel.
     */
    public static volatile int cacheGroupIndex = -1;
    /**
     * Listener told when preload finishes; preload only reports to it when it is non-null at that
     * moment.
     */
    public static volatile PreloadCallback preloadCallback = null;
    /**
     * Data parsed by the most recent successful preload; set back to null when the parsed result
     * has no modules.
     */
    public static UIFormCacheData preloadData = null;
    /**
     * Latest usable feed shared by every load path; getCacheData returns it directly when it holds
     * at least one module.
     */
    static UIFormCacheData cachedData = null;
    static boolean refreshing = false;
    static boolean preloading = false;
    static boolean logEnabled = true;
    /**
     * True when the last cache read produced no usable data, so the fallback path was taken;
     * reported by trackPreloadCheck as one of two status labels.
     */
    private static boolean usingFallbackData = false;
    /**
     * Byte length of the last decompressed cache string in UTF-8, sent with the preload check
     * event.
     */
    private static long cacheDataSize;

    @NonNull
    public static String getAbGroupString() {
        // The sentinel maps to an empty string so tracking never reports -100 as a real group; for
        // example 2 becomes "2".
        if (abGroupIndex == -100) return "";
        return abGroupIndex + "";
    }

    @NonNull
    public static String getGroupIndexString() {
        return cacheGroupIndex + "";
    }

    /**
     * Reads back the string saveSkinBean stored and parses it with Gson; returns null when nothing
     * was saved.
     */
    public static HomePageSkinBean getSavedSkinBean() {
        String homeSkinCache = HomePreference.getHomeSkinCache();
        if (!TextUtils.isEmpty(homeSkinCache)) {
            return GsonUtil.fromJson(homeSkinCache, HomePageSkinBean.class);
        }
        return null;
    }

    /**
     * Groups 1 and 2 are the only ones loadLocalConfig has bundled assets for.
     */
    public static boolean isCacheGroupActive() {
        return abGroupIndex == 1 || abGroupIndex == 2;
    }

    public static boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Clears both load flags so a later preload or refresh state is not inherited from an
     * interrupted one.
     */
    public static void resetFlags() {
        refreshing = false;
        preloading = false;
    }

    /**
     * Hands the callback to the Platform executor instead of calling it on the current worker
     * thread; a null callback is ignored there.
     */
    private static void notifySaveResult(DataSaveCallback callback, boolean result) {
        Platform.get().execute(() -> {
            if (callback != null) {
                callback.onSaved(result);
            }
        });
    }

    /**
     * Sends one homeDataPreloadCheck event with the group this device used, the group in the
     * response, the cached data size, whether fallback data was in use and whether the feed
     * changed.
     */
    static void trackPreloadCheck(boolean isUpdate, @NonNull String GroupIndex) {
        try {
            JSONObject object = new JSONObject();
            object.put("cacheABGroupStr", getAbGroupString());
            object.put("cacheHomeDataSize", cacheDataSize);
            object.put("currentDataStatus", usingFallbackData ? "兜底" : "缓存");
            object.put("responseABGroupStr", GroupIndex);
            object.put("isUpdate", isUpdate);
            EventTracker.getInstance().trackEvent("homeDataPreloadCheck", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the feed on the IO scheduler and decides between fresh data, stored data and an
     * error for preloadCallback. preloading is set before subscribing so callers see it at once;
     * refreshing is set only when a network request is actually made. With no context or no
     * network it falls back to getCacheData with no callback, which only fills cachedData.
     */
    public static void preload(Context context) {
        logDebug("preload");
        preloading = true;
        new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                logDebug("preload subscribeActual");
                // Holding the class lock serialises this start-up against parseUIFormCacheData,
                // which locks on the same class.
                synchronized (MyHomeCache.class) {
                    if (context != null && NetworkUtil.isNetworkAvailable(context)) {
                        refreshing = true;
                        PriviRaDetailModel carModel = ModelsManager.getInstance().getDefaultCar();
                        HomeDao homeDao = new HomeDao(context);
                        homeDao.loadHomePageModuleList(0, "", carModel, new cn.DorteMex.Dao.Base.Iresponse() {
                            @Override
                            public void getRes(Response response) {
                                logDebug("preload getRes");
                                // compareHomeData reports true when the response differs from what
                                // is stored for this group, or when it has no UpdateTime; false
                                // means the stored copy is current.
                                MyHomeCache.compareHomeData(response, diff -> {
                                    logDebug("preload compare diff = " + diff);
                                    if (diff) {
                                        preloadData = parseUIFormCacheData(response, context, true);
                                        // A result with no page data or zero modules is dropped,
                                        // so the callback below falls back to cachedData or error.
                                        if (preloadData == null || preloadData.pageCacheData == null ||
                                                preloadData.homeModels == null || preloadData.homeModels.size() <= 0) {
                                            preloadData = null;
                                            refreshing = false;
                                            preloading = false;
                                        } else {
                                            // The freshly parsed data is passed in so
                                            // saveHomeCache stores this response under
                                            // preloadData's group, not under an older cachedData.
                                            MyHomeCache.saveHomeCache(response, isSaved -> logDebug("preload data saved"), preloadData); // 缓存接口数据
                                            logDebug("SaveData");
                                            cachedData = preloadData;
                                            preloading = false; // 仅在有数据才能进入缓存状态
                                        }
                                    } else {
                                        // Unchanged data leaves cachedData as it was; the callback
                                        // below then serves that copy, or an error if nothing was
                                        // ever cached.
                                        refreshing = false;
                                    }

                                    String groupIndex = "";
                                    if (response != null && response.hasKey("GroupIndex")) {
                                        groupIndex = response.getString("GroupIndex");
                                    }
                                    trackPreloadCheck(diff, groupIndex);

                                    // 仅在有回调时进行通知
                                    if (preloadCallback != null) {
                                        // Prefers fresh data, then the in-memory copy, and calls
                                        // error only when neither exists.
                                        if (preloadData != null) {
                                            logDebug("onPreloaded preLoadData");
                                            preloadCallback.onPreloaded(preloadData);
                                        } else if (cachedData != null) {
                                            preloadCallback.onPreloaded(cachedData);
                                        } else {
                                            preloadCallback.error();
                                        }
                                    } else {
                                        logDebug("onPreloaded callback is null");
                                    }
                                    // Counts as success only when the response Code equals "1"; a
                                    // null response yields false.
                                    ItemExposeHomeOneTimeTracker.preloadSuccess = response != null && TextUtils.equals("1", response.getString("Code"));
                                });
                            }

                            @Override
                            public void error() {
                                logDebug("preload error");
                                refreshing = false;
                                preloading = false;
                                // 仅在有回调时进行通知
                                if (preloadCallback != null) {
                                    preloadCallback.error();
                                }
                                getCacheData(context, true, null); //设置缓存状态
                                trackPreloadCheck(false, "");
                            }
                        });
                    } else {
                        // 无网设置缓存状态
                        logDebug("无网络预加载");
                        getCacheData(context, true, null);
                        trackPreloadCheck(false, "");
                    }
                }
            }
        }.subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Prefers the group saved by saveHomeCache; only when none is stored does it ask the A/B
     * service for the homepageb group, ignoring a -100 answer.
     */
    public static void initHomeGroupIndex(Context context) {
        int cacheGroupIndex = HomePreference.getHomeGroupIndex(-100);
        if (cacheGroupIndex != -100) {
            abGroupIndex = cacheGroupIndex;
        } else {
            AB mAB = AB.getInstance(context);
            mAB.requestGroup("homepageb", new ABTest() {
                @Override
                public void onGroupResult(String s, int i) {
                    if (i != -100) {
                        abGroupIndex = i;
                    }
                }
            });
        }
        // Copies whatever abGroupIndex holds when this line runs; a group result arriving after it
        // changes abGroupIndex but not cacheGroupIndex.
        MyHomeCache.cacheGroupIndex = (abGroupIndex == -100) ? -1 : abGroupIndex;
        logDebug("initHomeGroupIndex initHomeCacheGroupIndex: " + abGroupIndex);
    }

    /**
     * Turns a stored response into cachedData and decides what callback receives. With no
     * response, groups greater than 0 try the bundled config, which only acts for 1 or 2, and
     * others get error. With a response, onDataReady is called on the first load even when the
     * parsed data is null, while later loads with no data go to the bundled config instead.
     * usingFallbackData records whether usable stored data was found.
     */
    private static void onCacheResponse(Context context, boolean isFirst, int groupIndex, Response response, Iresponse callback) {
        if (response == null) {
            logDebug("onResponseCacheData no data isFirst = " + isFirst);
            if (callback != null) {
                if (groupIndex > 0) {
                    loadLocalConfig(context, groupIndex, callback);
                } else {
                    callback.error();
                }
            }
            usingFallbackData = true;
            return;
        }

        logDebug("onResponseCacheData data ready isFirst = " + isFirst);
        try {
            // A JSON error is only printed; parsing below still runs on the raw content.
            response.parseJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UIFormCacheData myHomeData = parseUIFormCacheData(response, context, false);
        if (myHomeData == null || myHomeData.pageCacheData == null ||
                myHomeData.homeModels == null || myHomeData.homeModels.size() <= 0) {
            cachedData = null;
        } else {
            cachedData = myHomeData;
        }

        boolean dataNull = cachedData == null;
        logDebug(" ress pullData finish  dataNull = " + dataNull);
        if (callback != null) {
            if (isFirst || !dataNull) {
                callback.onDataReady(cachedData);
            } else if (groupIndex > 0) {
                loadLocalConfig(context, groupIndex, callback);
            }
        }
        usingFallbackData = dataNull;
    }

    /**
     * Any group other than 1 or 2 is treated as 0, so for example 3 and -1 compare equal while 1
     * and 2 do not.
     */
    private static boolean isSameGroup(int before, int after) {
        before = before == 1 || before == 2 ? before : 0;
        after = after == 1 || after == 2 ? after : 0;
        logDebug(" before == after " + (before == after));
        return before == after;
    }

    /**
     * Persists a successful response in compressed form under the group of the given data, falling
     * back to cachedData when data is null. Nothing is emitted unless the response succeeded, page
     * module data exists and both the raw content and its compressed form are non-empty. The group
     * index is saved first so initHomeGroupIndex picks the same group on the next start; the
     * result reaches dataSaveCallback on the main thread.
     */
    public static void saveHomeCache(Response response, DataSaveCallback dataSaveCallback, UIFormCacheData data) {
        Maybe.create((MaybeOnSubscribe<Boolean>) emitter -> {
            UIFormCacheData cacheData = data;
            if (response != null && response.isSuccess()) {
                if (cacheData == null) {
                    cacheData = MyHomeCache.cachedData;
                }
                if (cacheData != null && cacheData.pageCacheData != null && cacheData.pageCacheData.moduleData != null) {
                    String responseContent = response.getRawContent();
                    logDebug("saveHomeCacheGroupIndex " + cacheData.groupIndex);
                    HomePreference.saveHomeGroupIndex(cacheData.groupIndex);
                    if (!TextUtils.isEmpty(responseContent)) {
                        String encode = DeflaterUtils.compress(responseContent);
                        if (!TextUtils.isEmpty(encode)) {
                            boolean isSaved = HomePreference.saveHomeCache(cacheData.groupIndex, encode);
                            emitter.onSuccess(isSaved);
                        }

                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseMaybeObserver<Boolean>(null) {
            @Override
            protected void onResponse(boolean success, Boolean isSaved) {
                if (dataSaveCallback != null) {
                    dataSaveCallback.onSaved(isSaved);
                }
            }
        });
    }

    /**
     * Decides on the IO scheduler whether a response is new and reports it as the callback's
     * boolean. The fingerprint is UpdateTime followed by district, city, user id and GroupIndex,
     * for example "t1" + "d" + "c" + "u" + 2 gives "t1dcu2". It reports false only when the group
     * matches cacheGroupIndex, a cache exists for it and the stored fingerprint is equal. In every
     * other case the new fingerprint is stored and true is reported, so a change of location, user
     * or group forces a refresh.
     */
    public static void compareHomeData(Response response, DataSaveCallback responseCallback) {
        if (response == null) {
            notifySaveResult(responseCallback, false);
            return;
        }
        new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                String newVersion = response.getString("UpdateTime");
                // With no UpdateTime there is nothing to compare, so the data is treated as
                // changed and no fingerprint is stored.
                if (TextUtils.isEmpty(newVersion)) {
                    notifySaveResult(responseCallback, true);
                    return;
                }
                int groupIndex = response.getInt("GroupIndex");

                String newHomeData = newVersion
                        + TuhuLocationSenario.getDistrict(TuHuApplication.getInstance(), "")
                        + TuhuLocationSenario.getCity(TuHuApplication.getInstance(), "")
                        + UserUtil.getInstance().getUserId(TuHuApplication.getInstance()) + groupIndex;

                if (groupIndex == cacheGroupIndex &&
                        !TextUtils.isEmpty(HomePreference.getHomeCache(groupIndex))) {
                    String myHomeData = HomePreference.getUpdateTime(groupIndex);
                    if (!TextUtils.isEmpty(myHomeData) &&
                            !TextUtils.isEmpty(newHomeData) &&
                            TextUtils.equals(myHomeData, newHomeData)) {
                        notifySaveResult(responseCallback, false);
                    } else {
                        HomePreference.saveUpdateTime(groupIndex, newHomeData);
                        notifySaveResult(responseCallback, true);
                    }
                } else {
                    logDebug("no cache time");
                    HomePreference.saveUpdateTime(groupIndex, newHomeData);
                    notifySaveResult(responseCallback, true);
                }
            }
        }.subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Used for pull-to-refresh results: a usable parse replaces cachedData and is returned,
     * anything else reports error. Unlike preload it neither compares nor saves, and callback must
     * not be null.
     */
    public static void onNetRefreshData(Context context, boolean isFirst, Response response, @NonNull Iresponse callback) {
        if (response == null) {
            logDebug("onResponseNetRefreshData no data isFirst = " + isFirst);
            callback.error();
            return;
        }
        logDebug("onResponseNetRefreshData data ready isFirst = " + isFirst);
        try {
            response.parseJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UIFormCacheData data = parseUIFormCacheData(response, context, true);
        if (data != null && data.pageCacheData != null && data.homeModels != null && data.homeModels.size() > 0) {
            cachedData = data;
            callback.onDataReady(data);
        } else {
            callback.error();
        }
    }

    /**
     * Wraps the response with its Gson-parsed module data and builds the UI form from it. A null
     * response returns an empty UIFormCacheData with a fresh page holder, which callers reject
     * through their module checks. needNetRequest only affects the log line.
     */
    static UIFormCacheData parseUIFormCacheData(Response response, Context context, boolean needNetRequest) {
        logDebug("parseUIFormCacheData isRefresh= " + needNetRequest);
        synchronized (MyHomeCache.class) {
            UIFormCacheData cacheData = new UIFormCacheData();
            if (cacheData.pageCacheData == null) {
                cacheData.pageCacheData = new HomePageCacheData();
            }
            HomePageCacheData homePageCacheData = new HomePageCacheData();
            homePageCacheData.rawResponse = response;
            if (response == null) {
                return cacheData;
            } else {
                homePageCacheData.moduleData = GsonUtil.fromJson(response.getRawContent(), HomePageModuleData.class);
            }
            return buildUIFormCacheData(homePageCacheData, context);
        }
    }

    public static void initPreloadSkin(Context context) {
        // When the stored API host differs from the current one, the whole ACache is cleared so
        // skin images cached for another host are not reused, then the current host is recorded.
        if (!TextUtils.equals(PreferenceUtil.getString(context, "http_url", "", PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME), ApiUrls.apiHost)) {
            ACache.get(context).clear();
            PreferenceUtil.putString(context, "http_url", ApiUrls.apiHost, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
        }
        // 开屏皮肤数据异步加载模式
        int loaderId = PreLoader.preLoad(new HomePageSkinDataLoader());
        TuHuApplication.getInstance().setPreLoadHomePageSkinId(loaderId);
    }

    private static void loadLocalConfig(final Context ctx, final int groupIndex, final Iresponse callback) {
        if (groupIndex != 1 && groupIndex != 2) {
            return;
        }

        // Clearing the stored fingerprint makes the next compareHomeData report a change for this
        // group, so real network data replaces the bundled config.
        HomePreference.saveUpdateTime(groupIndex, "");
        new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                if (ctx != null) {
                    String localConfig = null;
                    if (groupIndex == 1) {
                        // Group 1 reads the first bundled asset and group 2 the second; other
                        // groups returned above.
                        localConfig = AssetsUtil.readAssetAsString("home_config_5150_a.json", ctx.getAssets());
                    } else {
                        localConfig = AssetsUtil.readAssetAsString("home_config_5150_b.json", ctx.getAssets());
                    }

                    // data stays null only when the asset is empty or unreadable, and then the
                    // callback gets error.
                    UIFormCacheData data = null;
                    if (localConfig != null && localConfig.length() > 0) {
                        Response response = new Response(localConfig);
                        try {
                            response.parseJson();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        data = parseUIFormCacheData(response, ctx, true);
                    }

                    if (callback != null) {
                        if (data == null) {
                            callback.error();
                        } else {
                            callback.onDataReady(data);
                        }
                    }
                }
            }
        }.subscribeOn(Schedulers.io()).subscribe();
    }


    /**
     * Returns cachedData at once when it holds modules; otherwise reads the compressed cache for
     * the group captured at call time, so a later change to cacheGroupIndex does not switch keys
     * midway. The read and the follow-up onCacheResponse both run on the IO scheduler, so callback
     * is not called on the main thread.
     */
    public static void getCacheData(Context context, boolean isFirst, Iresponse callback) {
        logDebug("cache get data " + (callback == null));
        final int groupIndex = cacheGroupIndex;
        if (cachedData != null && cachedData.pageCacheData != null && cachedData.homeModels != null && !cachedData.homeModels.isEmpty()) {
            if (callback != null) {
                logDebug("cacheData is prepared");
                callback.onDataReady(cachedData);
            }
        } else {
            Maybe<String> cacheMaybe = Maybe.create((MaybeOnSubscribe<String>) emitter -> {
                if (context != null) {
                    logDebug("cache get pullHomeDataForLeftList");
                    String value = HomePreference.getHomeCache(groupIndex);
                    if (!TextUtils.isEmpty(value)) {
                        String decode = DeflaterUtils.decompress(value);
                        if (decode != null) {
                            cacheDataSize = decode.getBytes(StandardCharsets.UTF_8).length;
                        }

                        // 记录缓存数据保存时间是否在48小时以内
                        long saveTime = HomePreference.getHomeCacheSaveTime(groupIndex);
                        // 24 * 2 * 3600 * 1000 ms is 172,800,000 ms, that is 48 hours; a saved
                        // time of 0 or less always counts as outside the window.
                        ItemExposeHomeOneTimeTracker.cacheWithinTwoDays = saveTime > 0 && System.currentTimeMillis() - saveTime <= 24 * 2 * 3600 * 1000L;

                        emitter.onSuccess(decode);
                    } else {
                        logDebug("cache get no value");
                        // An empty string stands for no cache, and the observer turns it into a
                        // null response for the fallback path.
                        emitter.onSuccess("");
                    }
                }
            });

            cacheMaybe.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new BaseMaybeObserver<String>(null) {
                @Override
                protected void onResponse(boolean success, String cacheData) {
                    logDebug("cacheData.isSuccess = " + success);
                    if (success && !TextUtils.isEmpty(cacheData)) {
                        Response cacheResponse = new Response(cacheData);
                        onCacheResponse(context, isFirst, groupIndex, cacheResponse, callback);
                    } else {
                        onCacheResponse(context, isFirst, groupIndex, null, callback);
                    }
                }
            });
        }
    }

    /**
     * Makes sure the skin's background image is in ACache, keyed by the MD5 of its URL, before
     * saving the skin. A cached image saves the skin at once; otherwise future.get() blocks this
     * thread until the download ends. A failed download is reported and the previously saved skin
     * is returned instead. When the URL is empty or no future is returned, the skin is returned
     * without being saved.
     */
    public static HomePageSkinBean cacheSkinImage(HomePageSkinBean homePageSkinBean) {
        String bgImageUrl = homePageSkinBean.getBgImageUrl();
        if (!TextUtils.isEmpty(bgImageUrl)) {
            Drawable bgDrawable = ACache.get(TuHuApplication.getInstance()).getAsDrawable(MD5Util.md5(bgImageUrl));
            if (bgDrawable != null) {
                saveSkinBean(homePageSkinBean);
            } else {
                Future<Drawable> future = ImageLoaderUtil.getInstance(TuHuApplication.getInstance()).setDownloadMode(true).downloadImage(bgImageUrl);
                if (future != null) {
                    try {
                        Drawable drawable = future.get();
                        ACache.get(TuHuApplication.getInstance()).put(MD5Util.md5(bgImageUrl), drawable);
                        saveSkinBean(homePageSkinBean);
                        reportPreloadTime(true, "", bgImageUrl);
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                        reportPreloadTime(false, e.getMessage(), bgImageUrl);
                        homePageSkinBean = getSavedSkinBean();
                    }
                }
            }
        }
        return homePageSkinBean;
    }

    /**
     * Returns null when there is no raw response. Each module becomes a HomeModel of its own
     * category type, in response order, and some categories also set flags or record ids on the
     * result. A personal center module with skin info adds a type 2000 skin model just before its
     * own model; for example modules 14 and 4 yield models 2000, 14 and 4. An empty module list
     * leaves homeModels unassigned, which the callers' checks reject.
     */
    private static UIFormCacheData buildUIFormCacheData(HomePageCacheData myData, Context context) {
        if (myData.rawResponse == null)
            return null;

        HomePageModuleData moduleData = myData.moduleData;
        UIFormCacheData uiFormCacheData = new UIFormCacheData();
        uiFormCacheData.pageCacheData = myData;
        uiFormCacheData.groupIndex = moduleData.getGroupIndex();
        List<ChannelModuleInfoBean> channelModuleInfo = moduleData.getModuleInfo();
        if (channelModuleInfo != null && channelModuleInfo.size() > 0) {
            uiFormCacheData.homeModels = new ArrayList<>();
            for (int i = 0; i < channelModuleInfo.size(); i++) {
                ChannelModuleInfoBean moduleInfoBean = channelModuleInfo.get(i);
                switch (moduleInfoBean.getCategoryType()) {
                    case 1: // 爱车头条
                        uiFormCacheData.hasCarHeadlines = true;
                        break;
                    case 3: // 汽车详情 + 推荐车型图集
                        uiFormCacheData.hasCarDetail = true;
                        break;
                    case 4: // 推荐分类
                        uiFormCacheData.hasRecommendCategory = true;
                        break;
                    case 11: // 保养小助手
                        uiFormCacheData.hasMaintenanceHelper = true;
                        break;
                    case 5: // 今日更新
                        uiFormCacheData.hasTodayUpdate = true;
                        break;
                    case 14: // 个人中心
                        uiFormCacheData.hasPersonalCenter = true;
                        uiFormCacheData.personalCenterCategoryId = moduleInfoBean.getCategoryId();
                        if (moduleInfoBean.getSkinInfo() != null) {
                            HomeModel skinModel = new HomeModel(2000, moduleInfoBean.getSkinInfo());
                            uiFormCacheData.homeModels.add(skinModel);
                        }
                        if (moduleInfoBean.showCarMadeHeadLines()) {
                            uiFormCacheData.hasCarHeadlines = true;
                        }
                        break;
                    case 15: // 精品品牌
                    case 2:  // 文本链
                    case 6:  // 文本链
                    case 7:  // 单张+标题
                    case 1000:
                        // Categories 15, 2, 6, 7 and 1000 share one list of category ids instead
                        // of separate flags.
                        uiFormCacheData.otherCategoryIds.add(moduleInfoBean.getCategoryId());
                        break;
                    case 9: // 发现好车
                        uiFormCacheData.hasFindCar = true;
                        break;
                    case 8: // 爱车+朋友圈
                        uiFormCacheData.hasCarCircle = true;
                        uiFormCacheData.carCircleCategoryId = moduleInfoBean.getCategoryId();
                        break;
                    case 10:
                        uiFormCacheData.categoryType10Id = moduleInfoBean.getCategoryId();
                        break;
                    case 13:// 公告模块
                        uiFormCacheData.hasNotice = true;
                        break;
                    default:
                        break;
                }

                HomeModel formModel = new HomeModel(moduleInfoBean.getCategoryType(), moduleInfoBean);
                uiFormCacheData.homeModels.add(formModel);
            }
        }
        return uiFormCacheData;
    }

    /**
     * Replaces any stored JsonData for the key with the new value on the IO scheduler; nothing
     * happens when context is null.
     */
    public static void saveJsonData(Context context, String jsonValue, String jsonKey) {
        new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                JsonData jsonData = new JsonData(jsonKey, jsonValue);
                if (context != null) {
                    JsonData.deleteAndSaveJsonDataByKey(jsonKey, jsonData);
                }
            }
        }.subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Removes the JsonData stored under the key on the IO scheduler; a null context skips the
     * delete.
     */
    public static void deleteJsonData(Context context, String jsonKey) {
        new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                if (context != null) {
                    JsonData.deleteJsonDataByKey(jsonKey);
                }
            }
        }.subscribeOn(Schedulers.io()).subscribe();
    }

    public static void logDebug(String info) {
    }

    /**
     * Result of a home data load: onDataReady for parsed data, error when no usable data was
     * found.
     */
    public interface Iresponse {
        void onDataReady(UIFormCacheData data);

        void error();
    }

    /**
     * Also reused by compareHomeData, where true means the data changed rather than that something
     * was saved.
     */
    public interface DataSaveCallback {
        void onSaved(boolean success);
    }

    public interface PreloadCallback {
        void onPreloaded(UIFormCacheData data);

        void error();
    }

    /**
     * Stores the skin's toString form, which getSavedSkinBean later parses back with Gson; a null
     * skin is ignored.
     */
    public static void saveSkinBean(HomePageSkinBean homePageSkinBean) {
        if (homePageSkinBean != null) {
            String bean = homePageSkinBean.toString();
            HomePreference.saveHomeSkinCache(bean);
        }
    }


    /**
     * Pairs the raw response with its Gson-parsed module data; saveHomeCache stores the raw
     * content, while buildUIFormCacheData reads the parsed form.
     */
    public static class HomePageCacheData {
        public Response rawResponse = null;
        public HomePageModuleData moduleData = null;
    }

    /**
     * 开屏皮肤图片预加载，模块内部加载数据，返回实体类
     */
    private static class HomePageSkinDataLoader implements DataLoader<HomePageSkinBean> {

        @Override
        public HomePageSkinBean loadData() {
            TuHuStateManager.timeK = System.currentTimeMillis();
            HomePageSkinBean homePageSkinBean = getSavedSkinBean();

            String areaRegionCode = TuhuLocationSenario.getProvince(TuHuApplication.getInstance(), "");
            String areaCityCode = TuhuLocationSenario.getCity(TuHuApplication.getInstance(), "");
            String areaCountryCode = TuhuLocationSenario.getDistrict(TuHuApplication.getInstance(), "");

            AreaInfo area = new AreaInfo(areaRegionCode, areaCityCode, areaCountryCode);

            HomePageSkinReq params = new HomePageSkinReq(0, "", 0, area);
            Call<HomePageSkinBean> call = RetrofitManager.getInstance(1).
                    createService(HomeService.class).getPreHomePageSkin(JsonUtils.toRequestBody(params));

            HomePageSkinBean preSkin = null;
            try {
                preSkin = call.execute().body();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (preSkin != null) {
                if (null != homePageSkinBean) {
                    if (!TextUtils.equals(homePageSkinBean.getId() + homePageSkinBean.getUpdateTime(), preSkin.getId() + preSkin.getUpdateTime())) {
                        homePageSkinBean = cacheSkinImage(preSkin);
                    }
                } else {
                    homePageSkinBean = cacheSkinImage(preSkin);
                }
                return homePageSkinBean;
            }
            return null;
        }
    }

    /**
     * Reports only when timeK is set, then resets it to 0 so one load is never counted twice; the
     * time sent is in milliseconds since loadData began.
     */
    private static void reportPreloadTime(boolean success, String reason, String bgUrl) {
        if (TuHuStateManager.timeK > 0) {
            long processTime = (System.currentTimeMillis() - TuHuStateManager.timeK);
            TuHuStateManager.timeK = 0L;
            LogUtil.log("preLoadTime: " + processTime + " success: " + success + " errReason: " + reason);
            SensorsTrackUtils.trackSkinPreload(bgUrl, success, reason, processTime);
        }
    }
}
