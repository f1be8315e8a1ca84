/*
 * Supplies the home page's CMS module list. A preload task fetches it synchronously from the
 * network, stores it in the local cache and returns it; when the request fails or returns nothing,
 * it falls back to the saved list or to a bundled asset. Static fields hold the state of the last
 * load, which clear() resets and reportHomeDataCheck sends in a tracking event. Small helpers save
 * or delete keyed JSON on the io scheduler and wipe stored brands and vehicles.
 */
package app.home2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.callback3.DataSupplier;
import app.home.HomeRequestBuilder;

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.Activity.cms.entity.home.HomePageCmsModularInfo;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.TextUtil;

import cn.dortemex.baseutility.util.AssetReader;
import cn.dortemex.baseutility.util.JsonUtil;

import com.dortemex.android.models.ModelsManager;

import java.io.IOException;

import app.home.cache.CacheManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import tracking.tool.ItemExposeHomeOneTimeTracker;

import app.util2.GsonUtils2;

import app.imagecache.ImageCacheHelper;

import schedulers.RxSchedulers;

public class HomeCmsCache {


    public static boolean enabled = true;
    /**
     * Reported as cacheABGroupStr, returned by getCacheKey() and passed by PreloadTask as the
     * response group.
     */
    public static volatile String cacheSwitchKey = "cmsswitch";
    public static long cacheSize = 0;
    //数据是否是兜底逻辑
    public static boolean usingFallback;
    /**
     * -1 means no preload has been submitted; preloadHomeData stores the id returned by
     * ImageCacheHelper.submit, and clear() resets it.
     */
    public static int preloadTaskId = -1;
    /**
     * The A/B group the shown home data was answered with (reported as responseABGroupStr);
     * exposure events send it as the current group next to getCacheKey().
     */
    public static volatile String exposeSource = "";

    /**
     * The delete runs on the io scheduler after subscribe, and the caller gets no completion
     * signal; a null context skips the delete.
     */
    public static void deleteCacheByKey(Context context, String key) {
        new Observable<Object>() {
            @Override
            public void subscribeActual(Observer<? super Object> observer) {
                if (context != null) {
                    JsonData.deleteJsonDataByKey(key);
                }
            }
        }.subscribeOn(RxSchedulers.io()).subscribe();
    }

    /**
     * Replaces whatever is stored under key with json, on the io scheduler; with a null context
     * nothing is written.
     */
    public static void saveCacheByKey(Context context, String json, String key) {
        new Observable<Object>() {
            @Override
            public void subscribeActual(Observer<? super Object> observer) {
                JsonData jsonData = new JsonData(key, json);
                if (context != null) {
                    JsonData.deleteAndSaveJsonDataByKey(key, jsonData);
                }
            }
        }.subscribeOn(RxSchedulers.io()).subscribe();
    }


    public static void clearBrandAndVehicle() {
        Brand.deleteAllBrand();
        Vehicle.deleteAllVehicle();
    }


    @NonNull
    public static String getCacheKey() {
        return cacheSwitchKey;
    }

    /**
     * Prefers the saved network list and parses the bundled home_cms_list_default.json asset when
     * none is saved. Either way the result is flagged as not coming from the network.
     */
    public static CMSModuleList loadLocalCmsList() {
        String localData = CacheManager.getHomeCmsListModuleCache();
        CMSModuleList data = null;
        if (TextUtils.isEmpty(localData)) {
            data = JsonUtil.fromJson(
                    AssetReader.readAsset("home_cms_list_default.json", TuHuApplication.getInstance().getAssets()),
                    CMSModuleList.class);
            data.setLocalNetOrCacheData(false);
        } else {
            data = JsonUtil.fromJson(localData, CMSModuleList.class);
            data.setLocalNetOrCacheData(false);
        }
        return data;
    }

    /**
     * Works like loadLocalCmsList for the motorcycle home, except that a saved string which parses
     * to null is returned as null without being flagged.
     */
    public static CMSModuleList loadLocalMotorcycleCmsList() {
        String localData = CacheManager.getMotorcycleHomeCmsListModuleCache();
        CMSModuleList data = null;
        if (TextUtils.isEmpty(localData)) {
            data = JsonUtil.fromJson(
                    AssetReader.readAsset("motorcycle_cms_list_default.json", TuHuApplication.getInstance().getAssets()),
                    CMSModuleList.class);
            data.setLocalNetOrCacheData(false);
        } else {
            data = JsonUtil.fromJson(localData, CMSModuleList.class);
            if (data != null) {
                data.setLocalNetOrCacheData(false);
            }
        }
        return data;
    }

    /**
     * 预加载后台下发的数据
     */
    public static class PreloadTask implements DataSupplier<CMSModuleList> {
        @Override
        public CMSModuleList supply() {
            long startTime = System.currentTimeMillis();
            TTIPerformanceMonitor.getInstance().startMarkCmsApi(startTime, "PreLoad");
            HomeCMSListReq req = HomeRequestBuilder.buildCmsListRequest(ModelsManager.getInstance().getCurrentCar());
            req.addRequestTestCode(ABTestCode.homeGylAB.getValue());
            String ttiTrackId = TTIPerformanceMonitor.getInstance().homePageTTIPhase.getTtiTrackId();
            Call<Response<HomePageCmsModularInfo>> call = RetrofitManager.getInstance(9).createService(HomeService.class)
                    .getPreHomeCmsModularList(GsonUtils2.toRequestBody(req));
            HomePageCmsModularInfo info = null;
            String requestId = "";
            // Set once the IOException path has reported the failure, so the fallback branch does
            // not report it a second time.
            boolean failureReported = false;
            try {
                // execute() is synchronous, so supply() blocks its thread until a response or an
                // IOException arrives.
                retrofit2.Response<Response<HomePageCmsModularInfo>> execute = call.execute();
                Response<HomePageCmsModularInfo> resp = execute.body();
                // A null body (non-success status) leaves info null, so the cached list is used.
                info = resp != null ? resp.getData() : null;
                requestId = execute.headers().get("requestid");
            } catch (IOException e) {
                DTReportAPI.reportException(e, null);
                reportHomeDataCheck(false, cacheSwitchKey);
                failureReported = true;
                e.printStackTrace();
            }
            // Reached after both success and IOException, so the CMS API timing mark is closed for
            // either outcome.
            TTIPerformanceMonitor.getInstance().endMarkCmsApi(startTime);

            // A response whose CMS list is missing or empty is treated like a failure and falls
            // back to the local list.
            if (info != null && info.getCmsModuleList() != null
                    && info.getCmsModuleList().getCmsList() != null
                    && !info.getCmsModuleList().getCmsList().isEmpty()) {
                reportHomeDataCheck(true, cacheSwitchKey);
                CMSModuleList moduleList = info.getCmsModuleList();
                // true marks network data; the local loaders set false.
                moduleList.setLocalNetOrCacheData(true);
                moduleList.setRequestId(requestId);
                moduleList.setCmsAggregationResp(info.getCmsAggregationResp());
                moduleList.setGylAbGroupCode(info.getGylAbGroupCode());
                moduleList.setTestCodeListResponse(info.getTestCodeListResponse());
                info.extractHomePageIntentLinks(moduleList);
                // Runs before the list is saved, so the saved module info and the saved list come
                // from the same response.
                handleCmsList(moduleList);
                // This saved JSON is what loadLocalCmsList() returns after a later failed preload.
                CacheManager.saveHomeCmsListModuleCache(JsonUtil.toJson(moduleList));
                AppGlobals.listStyle = moduleList.getListStyle();
                CacheManager.saveHomeStyleId(AppGlobals.listStyle);
                return moduleList;

            } else {
                if (!failureReported) {
                    reportHomeDataCheck(false, cacheSwitchKey);
                }
                return loadLocalCmsList();
            }
        }

        /**
         * Looks in otherList for the first module with type id 37 and saves info parsed from that
         * module's first item. item is reset to null after each miss, so it stays null when
         * nothing matches. Every path that finds no usable data saves an empty string, which
         * overwrites info from an earlier response.
         */
        public final void handleCmsList(CMSModuleList moduleList) {
            CMSModuleEntity item = null;
            if (moduleList.getOtherList() != null && !moduleList.getOtherList().isEmpty()) {
                for (int i = 0; i < moduleList.getOtherList().size(); i++) {
                    if (moduleList.getOtherList() != null) {
                        item = moduleList.getOtherList().get(i);
                        if (item.getModuleTypeId() == 37) {
                            break;
                        }
                        item = null;
                    }
                }
            }
            if (item != null && item.getItems() != null && !item.getItems().isEmpty()
                    && item.getItems().get(0) != null) {
                // The item is turned into JSON text through toString() and parsed again as
                // CmsItemsInfo.
                CmsItemsInfo info = JsonUtil.fromJson(item
                        .getItems().get(0).toString(), CmsItemsInfo.class);
                if (info != null && info.getItemMaterials() != null) {
                    info.setLocalTrackId(TextUtil.toSafeString(item.getTrackId()));
                    String localProp1 = info.getItemMaterials().getLocalProspect1();
                    if (TextUtil.isEmpty(localProp1)) {
                        CacheManager.saveModuleItemInfo("");
                        return;
                    }
                    // The image at localProspect1 is preloaded in low quality before the info is
                    // saved.
                    GlideImageLoader.withContext(TuHuApplication.getInstance())
                            .setLowQualityMode(true).preloadUrl(localProp1);
                    CacheManager.saveModuleItemInfo(JsonUtil.toJson(info));
                    return;
                }
                CacheManager.saveModuleItemInfo("");
            } else {
                CacheManager.saveModuleItemInfo("");
            }

        }


    }

    /**
     * Drops the in-memory state of the last load (after an environment switch): the next home
     * load starts again from the caches and the network.
     */
    public static void clear() {
        cacheSize = 0;
        usingFallback = false;
        preloadTaskId = -1;
    }

    /**
     * Hands a PreloadTask to ImageCacheHelper and keeps the returned id in preloadTaskId.
     */
    public static void preloadHomeData() {
        preloadTaskId = ImageCacheHelper.submit(new PreloadTask());
    }

    /**
     * Sets the exposure tracker's network flag and exposeSource, then sends a homeDataPreloadCheck
     * event with the cache group, cache size, data status, response group and whether the data
     * came from the network.
     */
    public static void reportHomeDataCheck(boolean isNet, @NonNull String responseGroup) {
        ItemExposeHomeOneTimeTracker.isNet = isNet;
        exposeSource = responseGroup;
        try {
            // Cache validity is recomputed only on the non-network path. The cache counts as valid
            // when its save time is positive and at most 172,800,000 ms (two days) old: data saved
            // 47 hours ago is valid, data saved 49 hours ago is not.
            if (!isNet) {
                long cacheTime = CacheManager.getHomeCacheSaveTime(2);
                ItemExposeHomeOneTimeTracker.isHomeDataValid = (cacheTime > 0 && System.currentTimeMillis() - cacheTime <= 2 * 24 * 60 * 60 * 1000);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cacheABGroupStr", cacheSwitchKey);
            jsonObject.put("cacheHomeDataSize", cacheSize);
            jsonObject.put("currentDataStatus", usingFallback ? "兜底" : "缓存");
            jsonObject.put("responseABGroupStr", responseGroup);
            jsonObject.put("isUpdate", isNet);
            EventTracker.getInstance()
                    .track2("homeDataPreloadCheck", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Logs a step of the home data flow (for example a network change that triggers a reload).
     */
    public static void markEvent(String event) {
        LogUtil.logDebug("HomeCmsCache " + event);
    }

    /**
     * The list the home page shows before the network answers: the saved list, or the bundled
     * default when nothing was saved.
     */
    public static CMSModuleList getCachedModuleList() {
        return loadLocalCmsList();
    }

    /**
     * Forwards unchanged to reportHomeDataCheck.
     */
    public static void reportCheck(boolean b, String cacheKey) {
        reportHomeDataCheck(b, cacheKey);
    }

    public static void onCacheSkipped(String reason) {
    }
}
