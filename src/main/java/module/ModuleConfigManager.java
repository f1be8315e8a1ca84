/*
 * Resolves the module chain configuration for a business scene and channel by looking in three
 * places in turn: memory, then a page cache persisted to preferences, then a full fallback set. It
 * also fetches configurations over the network. loadModuleConfig returns a locally found page
 * config at once and refreshes it in the background through prefetchModuleConfig; otherwise it
 * goes through requestModuleConfig, whose response handler stores the result in memory and in the
 * page cache. fetchAllModuleConfigs separately downloads the fallback set for this app id and
 * persists it. Every lookup keys the maps with ModuleChainInfo.generateBusinessKey, and the memory
 * and page maps are written only under the instance's monitor.
 */
package module;

import android.text.TextUtils;
import android.util.ArrayMap;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.core.bean.ModuleApplicationData;
import com.dortemex.ui.component.core.bean.ModuleApplicationInfo;
import com.dortemex.ui.component.core.bean.ModuleChainInfo;
import com.dortemex.ui.component.exception.UICompException;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Observable;

import net.tsz.afinal.common.service.ModuleConfigService;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.observable.RetryWhenNetworkException;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import moduleconfig.ModuleConfigProvider;

import app.imageutil.ErrorLogger;

import com.google.gson.reflect.TypeToken;

import schedulers.RxSchedulers;

import app.scheduler.MainScheduler;

import cn.dortemex.baseutility.util.JsonUtil;

/**
 * LegoModuleConfigManager
 */
public class ModuleConfigManager implements ModuleConfigProvider {

    public static final String TAG = "LegoModuleConfigManager ";

    /**
     * Sent as appId in every request body, and used by fetchAllModuleConfigs to pick this app's
     * entry out of the application list.
     */
    public final String appId = "tuhu.cn.main";
    /**
     * 页面缓存
     */
    public final String allConfigsKey = "allConfigs";
    /**
     * 页面在线返回缓存
     */
    public final String pageConfigsKey = "pageConfigs";
    /**
     * 当前业务到模块配置链对应内存
     */
    public Map<String, ModuleChainInfo> memoryConfigs;
    /**
     * 页面本地缓存内存
     */
    public Map<String, ModuleChainInfo> pageConfigs;
    /**
     * 页面本地兜底拉取配置缓存内存
     */
    public Map<String, ModuleChainInfo> allConfigs;

    public static ModuleConfigManager instance;

    /**
     * Creates the instance on the first call and keeps it afterwards. The constructor is public,
     * so other instances with their own maps can also exist.
     */
    public static ModuleConfigManager getInstance() {
        if (null == instance) {
            instance = new ModuleConfigManager();
        }
        return instance;
    }

    public ModuleConfigManager() {
    }

    /**
     * 预取
     *
     * @param businessScene   页面简短标识
     * @param businessChannel 业务渠道固定渠道
     * @param scenePackage    额外入参对象
     */
    @Override
    public Observable<ModuleChainInfo> loadModuleConfig(String businessScene, String businessChannel, final JsonObject scenePackage) {
        ModuleChainInfo.generateBusinessKey(businessScene, businessChannel);
        // Only memory and the persisted page cache are consulted here, not the fallback set. A key
        // known only from fetchAllModuleConfigs therefore still triggers a network request, and
        // handleConfigResponse can fall back to that set if the request yields nothing.
        ModuleChainInfo moduleChainInfo = findPageConfig(businessScene, businessChannel);
        if (moduleChainInfo != null) {
            //本地有配置 进行预取
            prefetchModuleConfig(businessScene, businessChannel, scenePackage);
            // The cached chain is emitted at once. The prefetch started above runs on a background
            // scheduler and only updates the caches for later calls.
            return Observable.just(moduleChainInfo);
        } else {
            //本地无配置
            return requestModuleConfig(businessScene, businessChannel, scenePackage);
        }
    }

    /**
     * 预拉取后续模块配置
     *
     * @param businessScene   页面简短标识
     * @param businessChannel 业务渠道固定渠道
     */
    @Override
    public void prefetchModuleConfig(String businessScene, String businessChannel, final JsonObject scenePackage) {
        // The body is the JSON of appId plus businessScene and businessChannel passed through
        // TextUtil.safeString. extendInfo is added when a scene package is given.
        HashMap<String, Object> params = SingleEntryMapFactory.create("appId", appId);
        params.put("businessScene", TextUtil.safeString(businessScene));
        params.put("businessChannel", TextUtil.safeString(businessChannel));
        if (scenePackage != null) {
            //额外入参不为空时候赋值
            params.put("extendInfo", scenePackage);
        }
        ModuleChainInfo.generateBusinessKey(businessScene, businessChannel);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        // The disposable is not kept, so this request cannot be cancelled and its result reaches
        // callers only through the caches.
        RetrofitManager.getInstance(9).createService(ModuleConfigService.class)
                .getModuleConfig(requestBody)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.background())
                .subscribe(new Observer<Response<ModuleChainInfo>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Response<ModuleChainInfo> response) {
                        // A failed response, or one without data, leaves all caches untouched.
                        if (response.isSuccessful()) {
                            if (response.getData() != null) {
                                //异步拉取下个页面
                                ModuleChainInfo moduleChainInfo = response.getData();

                                // The map is created lazily from a background thread, and ArrayMap
                                // is not synchronized, so access is guarded by the manager lock.
                                synchronized (ModuleConfigManager.this) {
                                    if (memoryConfigs == null) {
                                        memoryConfigs = new ArrayMap<>();
                                    }
                                    // An entry with the same business key replaces the older one,
                                    // so the latest server answer wins.
                                    memoryConfigs.put(moduleChainInfo.getBusinessKey(), moduleChainInfo);
                                }
                                // Called after the lock block. savePageConfig takes the same
                                // monitor itself and also persists the entry to preferences.
                                savePageConfig(moduleChainInfo);
                            }
                        }
                    }

                    // Errors are only reported. Callers see no failure, and lookups keep using
                    // whatever is cached.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        //上报失败
                        ErrorLogger.handleException(new UICompException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 获取全量业务到模块配置链
     * allModuleConfig
     */
    @Override
    public void fetchAllModuleConfigs() {
        // The body holds only appId, with no scene or channel.
        HashMap<String, Object> params = SingleEntryMapFactory.create("appId", appId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        // The try only catches exceptions thrown while building and subscribing. Failures of the
        // request itself arrive in onError after retryWhen gives up, and are ignored there.
        try {
            RetrofitManager.getInstance(9).createService(ModuleConfigService.class)
                    .getAllModuleConfigs(requestBody)
                    .subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background())
                    .retryWhen(new RetryWhenNetworkException(3))
                    .subscribe(new Observer<Response<ModuleApplicationData>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Response<ModuleApplicationData> response) {
                            if (response.isSuccessful()) {
                                ModuleApplicationData moduleApplicationData = response.getData();
                                if (moduleApplicationData != null) {
                                    List<ModuleApplicationInfo> moduleApplicationList = moduleApplicationData.getModuleApplicationInfos();
                                    // With no applications, or below with an empty chain list for
                                    // the matching app, the method returns without touching the
                                    // stored fallback set, so the previous one stays in effect.
                                    if (moduleApplicationList == null || moduleApplicationList.isEmpty()) {
                                        return;
                                    }

                                    for (ModuleApplicationInfo moduleApplicationInfo : moduleApplicationList) {
                                        if (moduleApplicationInfo == null) {
                                            continue;
                                        }
                                        // Only the first application whose appId equals this
                                        // manager's appId is used; the break below stops the scan.
                                        if (TextUtils.equals(appId, moduleApplicationInfo.getAppId())) {
                                            List<ModuleChainInfo> moduleChainList = moduleApplicationInfo.getModuleChainInfos();
                                            if (moduleChainList == null || moduleChainList.isEmpty()) {
                                                return;
                                            }
                                            // The map is built fresh, then persisted and installed
                                            // as allConfigs. It replaces the whole previous
                                            // fallback set rather than merging into it.
                                            HashMap<String, ModuleChainInfo> chainMap = new HashMap<>();
                                            for (ModuleChainInfo moduleChain : moduleChainList) {
                                                if (moduleChain == null) {
                                                    continue;
                                                }
                                                // When two chains share a business key, the later
                                                // one in the list wins. For example, chains [X with
                                                // key k, Y with key k] leave only Y under k.
                                                chainMap.put(moduleChain.getBusinessKey(), moduleChain);
                                            }
                                            //存入缓存
                                            saveAllConfigs(chainMap);
                                            //向业务拉取接口直接成功的配置写入内存一遍
                                            allConfigs = chainMap;
                                            break;
                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // The failure is reported to the error reporter and also tracked as an event carrying
            // the exception message.
            DTReportAPI.reportError(e, null);
            EventTracker.getInstance().trackNodeResult("获取模块兜底配置异常", "" + e.getMessage());
        }

    }


    /**
     * 获取页面配置模块链信息
     *
     * @param businessScene   页面简短标识
     * @param businessChannel 业务渠道固定渠道
     */
    @Override
    public ModuleChainInfo getModuleConfig(String businessScene, String businessChannel) {
        ModuleChainInfo.generateBusinessKey(businessScene, businessChannel);
        //相信预拉取已经将模块配置拉取下来存储
        prefetchModuleConfig(businessScene, businessChannel, null);
        // Returns what the caches hold right now. The prefetch above runs on a background
        // scheduler, so its result lands in memory only for later calls. Unlike loadModuleConfig,
        // this path also consults the fallback set.
        return findModuleConfig(businessScene, businessChannel);

    }

    /**
     * 获取页面配置模块链信息
     *
     * @param businessScene   页面简短标识
     * @param businessChannel 业务渠道固定渠道
     */
    @Override
    public Observable<ModuleChainInfo> requestModuleConfig(final String businessScene, final String businessChannel, final JsonObject scenePackage) {
        HashMap<String, Object> params = SingleEntryMapFactory.create("appId", appId);
        params.put("businessScene", TextUtil.safeString(businessScene));
        params.put("businessChannel", TextUtil.safeString(businessChannel));
        if (scenePackage != null) {
            //额外入参不为空时候赋值
            params.put("extendInfo", scenePackage);
        }
        ModuleChainInfo.generateBusinessKey(businessScene, businessChannel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        // The response is mapped through handleConfigResponse before the switch to the main
        // thread, so subscribers receive the resolved chain on the main thread.
        return RetrofitManager.getInstance(9).createService(ModuleConfigService.class)
                .getModuleConfig(requestBody)
                .flatMap(response -> handleConfigResponse(businessScene, businessChannel, response))
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread());

    }

    /**
     * 获取服务器对应结果
     */
    private synchronized ObservableSource<ModuleChainInfo> handleConfigResponse(String businessScene, String businessChannel, Response<ModuleChainInfo> response) throws Exception {
        // Shares the instance monitor with the prefetch block and the cache methods, so
        // memoryConfigs is never written from two threads at once. Success with data stores and
        // persists the chain. Success without data, or a failed response, falls back to
        // findModuleConfig, which checks memory, page cache and fallback set in turn.
        if (response.isSuccessful()) {
            if (response.getData() != null) {
                ModuleChainInfo moduleChainInfo = response.getData();
                if (memoryConfigs == null) {
                    memoryConfigs = new ArrayMap<>();
                }
                moduleChainInfo.getBusinessKey();
                memoryConfigs.put(moduleChainInfo.getBusinessKey(), moduleChainInfo);
                savePageConfig(moduleChainInfo);
                return Observable.just(moduleChainInfo);
            } else {
                //获取接口null数据的时候查询缓存
                ModuleChainInfo moduleChainInfo = findModuleConfig(businessScene, businessChannel);
                if (moduleChainInfo != null) {
                    moduleChainInfo.getBusinessKey();
                    return Observable.just(moduleChainInfo);
                }
            }
        } else {
            //获取接口失败的时候，查询缓存
            ModuleChainInfo moduleChainInfo = findModuleConfig(businessScene, businessChannel);
            if (moduleChainInfo != null) {
                moduleChainInfo.getBusinessKey();
                return Observable.just(moduleChainInfo);
            }
        }
        // Reached when the server gave no usable data and no cache holds the key.
        return null;
    }

    /**
     * 写入在线模块配置
     *
     * @param moduleChainInfo 在线模块配置
     */
    public final synchronized void savePageConfig(ModuleChainInfo moduleChainInfo) {
        // The persisted map is loaded before the first write so that saving one entry does not
        // wipe entries stored earlier. For example, if preferences hold {A}, saving B writes {A,
        // B}, and saving A again replaces A.
        if (pageConfigs == null) {
            //先获取
            pageConfigs = readPageConfigs();
        }
        // Preferences were empty or unreadable, so a new map is started.
        if (pageConfigs == null) {
            pageConfigs = new HashMap<>();
        }
        pageConfigs.put(moduleChainInfo.getBusinessKey(), moduleChainInfo);
        // Each save serializes the whole page map and stores it under pageConfigsKey, not only the
        // new entry.
        String allConfigJson = new Gson().toJson(pageConfigs);
        PreferenceUtil.putString(TuHuApplication.getInstance().getApplicationContext(), pageConfigsKey, allConfigJson, PreferenceUtil.SP_KEY.TH_MODULE_CONFIGS);
    }

    /**
     * 清除页面在线模块配置模块链信息
     */
    public synchronized void clearModuleConfigs() {
        // Clears both the page cache and the fallback set in preferences; the in-memory page map is
        // dropped, the other in-memory maps keep their entries until the process restarts.
        PreferenceUtil.clear(TuHuApplication.getInstance().getApplicationContext(), PreferenceUtil.SP_KEY.TH_MODULE_CONFIGS);
        // With the map null, the next lookup rereads preferences, which are now empty. Page
        // entries therefore return only after new server responses.
        pageConfigs = null;
    }

    /**
     * 获取页面本地兜底拉取配置缓存
     */
    public final Map<String, ModuleChainInfo> readAllConfigs() {
        // Returns null, not an empty map, when nothing is stored or the JSON cannot be parsed. The
        // parse error is reported and not rethrown.
        String allConfigJson = PreferenceUtil.getString(TuHuApplication.getInstance().getApplicationContext(), allConfigsKey, "", PreferenceUtil.SP_KEY.TH_MODULE_CONFIGS);
        Map<String, ModuleChainInfo> allChainConfigs = null;
        if (!TextUtils.isEmpty(allConfigJson)) {
            try {
                allChainConfigs = new Gson().fromJson(allConfigJson, new TypeToken<Map<String, ModuleChainInfo>>() {
                }.getType());
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                ErrorLogger.handleException(e);
            }
        }
        return allChainConfigs;
    }

    /**
     * 获取本地业务缓存配置信息
     *
     * @param businessScene   页面简短标识
     * @param businessChannel 业务渠道固定渠道
     */
    public final synchronized ModuleChainInfo findModuleConfig(String businessScene, String businessChannel) {
        String key = ModuleChainInfo.generateBusinessKey(businessScene, businessChannel);
        //优先查看内存中数据
        if (memoryConfigs != null && memoryConfigs.containsKey(key)) {
            return memoryConfigs.get(key);
        } else if (pageConfigs == null) {
            //若为空时候，先读取本地缓存
            pageConfigs = readPageConfigs();
        }
        // readPageConfigs may return null, in which case pageConfigs stays null and the next call
        // reads preferences again.
        if (pageConfigs != null && !pageConfigs.isEmpty() && pageConfigs.containsKey(key)) {

            return pageConfigs.get(key);
        }
        // Tracked on every lookup that misses both memory and the page cache, with the key as the
        // result value.
        EventTracker.getInstance().trackNodeResult("鲁班获取兜底配置", key);
        //缓存数据都空时候，进入兜底查询
        if (allConfigs == null) {
            // Loaded lazily from preferences when fetchAllModuleConfigs has not installed a set in
            // this process. A null read is retried on the next miss.
            allConfigs = readAllConfigs();
        }
        if (allConfigs != null && !allConfigs.isEmpty() && allConfigs.containsKey(key)) {
            return allConfigs.get(key);
        }

        // Null means no layer has the key. getModuleConfig returns it as is, and
        // handleConfigResponse then has no cached chain to emit.
        return null;
    }


    /**
     * 获取本地页面业务缓存配置信息
     *
     * @param businessScene   页面简短标识
     * @param businessChannel 业务渠道固定渠道
     */
    public final synchronized ModuleChainInfo findPageConfig(String businessScene, String businessChannel) {
        // Checks the same first two layers as findModuleConfig, but without the fallback set and
        // without the tracking event.
        String key = ModuleChainInfo.generateBusinessKey(businessScene, businessChannel);
        //优先查看内存中数据
        if (memoryConfigs != null && memoryConfigs.containsKey(key)) {
            return memoryConfigs.get(key);
        } else if (pageConfigs == null) {
            //若为空时候，先读取本地缓存
            pageConfigs = readPageConfigs();
        }
        if (pageConfigs != null && !pageConfigs.isEmpty() && pageConfigs.containsKey(ModuleChainInfo.generateBusinessKey(businessScene, businessChannel))) {
            return pageConfigs.get(ModuleChainInfo.generateBusinessKey(businessScene, businessChannel));
        }
        return null;
    }

    /**
     * 获取页面在线模块配置模块链信息
     */
    public final Map<String, ModuleChainInfo> readPageConfigs() {
        // Works like readAllConfigs but for pageConfigsKey: it returns null when nothing is stored
        // or the JSON is unparsable, and reports errors rather than throwing them.
        String allConfigJson = PreferenceUtil.getString(TuHuApplication.getInstance().getApplicationContext(), pageConfigsKey, "", PreferenceUtil.SP_KEY.TH_MODULE_CONFIGS);
        Map<String, ModuleChainInfo> allChainConfigs = null;
        if (!TextUtils.isEmpty(allConfigJson)) {
            try {
                allChainConfigs = new Gson().fromJson(allConfigJson, new TypeToken<Map<String, ModuleChainInfo>>() {
                }.getType());
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                ErrorLogger.handleException(e);
            }
        }
        return allChainConfigs;
    }

    /**
     * 存入业务模块配置信息
     */
    public final void saveAllConfigs(Map<String, ModuleChainInfo> allChainConfigMap) {
        // A null map is ignored and leaves the stored set as it was; otherwise the stored fallback
        // set is overwritten as a whole.
        if (allChainConfigMap != null) {

            String allConfigJson = new Gson().toJson(allChainConfigMap);
            PreferenceUtil.putString(TuHuApplication.getInstance().getApplicationContext(), allConfigsKey, allConfigJson, PreferenceUtil.SP_KEY.TH_MODULE_CONFIGS);

        }
    }
}
