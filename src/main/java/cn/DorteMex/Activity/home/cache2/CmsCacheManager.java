/*
 * Supplies the home page's CMS module list. It prefers a copy fetched ahead of time from the
 * network and falls back to a stored JSON copy or a bundled asset. preloadHomeCms hands a
 * PreloadCmsTask to PreLoader. The task calls the service synchronously; on a non-empty module
 * list it marks the list as network data, caches one module's image and persists the list JSON,
 * and otherwise it returns loadCmsModuleList. Each network outcome is reported once through
 * reportPreloadCheck, which also reads the static switch key, size and status fields. Separate
 * helpers save or delete keyed JSON rows on the IO scheduler.
 */
package cn.DorteMex.Activity.home.cache2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.Activity.cms.entity.home.HomePageCmsModularInfo;
import cn.DorteMex.Activity.home.cache.HomeCache;
import cn.DorteMex.Activity.home.request.HomeRequestFactory;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.baseutility.util.AssetUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import com.android.tuhukefu.utils.JsonUtils;
import com.dortemex.android.models.ModelsManager;

import cn.DorteMex.preloader.PreLoader;
import cn.DorteMex.preloader.interfaces.DataLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class CmsCacheManager {

  static boolean enabled = true;
  /**
   * Returned by getCacheAbGroup, so it fills both the cacheABGroupStr and the responseABGroupStr
   * fields of every preload report; volatile so a write made on one thread is visible to the
   * preload thread.
   */
  public static volatile String CMS_SWITCH_KEY = "cmsswitch";
  /**
   * Reported as cacheHomeDataSize in each preload check.
   */
  private static long cacheDataSize;
  /**
   * Chooses the reported currentDataStatus: true sends the fallback label, false the cache label.
   */
  private static boolean fallbackStatus;

  public static void checkSwitch(String cacheAbGroup) {

    boolean isEnabled = enabled;
  }

  public static void clearLocalData() {

    // 清除首页本地数据
    Brand.deleteAllBrand();
    Vehicle.deleteAllVehicle();
  }

  @NonNull
  public static String getCacheAbGroup() {
    return CMS_SWITCH_KEY;
  }

  /***
   *  预加载首页CMS配置信息
   */
  public static void preloadHomeCms() {

    // preLoad returns an id for the started task, and keeping it on the application singleton
    // makes that id reachable app-wide.
    int id = PreLoader.preLoad(new PreloadCmsTask());
    // 保存缓存任务ID
    TuHuApplication.getInstance().setPreLoadHomeCmsModularListId(id);
  }

  /**
   * Records whether the data came from the network and sends one homeDataPreloadCheck event;
   * callers here pass isUpdate true only when the network returned a non-empty module list.
   */
  private static void reportPreloadCheck(boolean isUpdate, @NonNull String responseAbGroup) {

    ItemExposeHomeOneTimeTracker.isNet = isUpdate;
    try {
      if (!isUpdate) {
        // Only for non-network results: the data counts as valid when the save time read with
        // argument 2 is set and at most 48 hours (172,800,000 ms) old, so a copy saved 47 h ago is
        // valid, and one saved 49 h ago or never saved (0) is not; when isUpdate is true the
        // previous flag is left as it was.
        long saveTime = HomeCache.getHomeCacheSaveTime(2);
        ItemExposeHomeOneTimeTracker.isHomeDataValid = saveTime > 0 &&
            System.currentTimeMillis() - saveTime <= 48 * 60 * 60 * 1000L;
      }
      JSONObject properties = new JSONObject();
      properties.put("cacheABGroupStr", CmsCacheManager.getCacheAbGroup());
      properties.put("cacheHomeDataSize", cacheDataSize);
      properties.put("currentDataStatus", fallbackStatus ? "兜底" : "缓存");
      properties.put("responseABGroupStr", responseAbGroup);
      properties.put("isUpdate", isUpdate);

      //日志上报
      EventTracker.getInstance().track("homeDataPreloadCheck", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }


  /**
   * 在IO线程中按key保存字符串数据
   *
   * @param context
   * @param data
   * @param key
   */

  public static void saveJsonData(Context context, String data, String key) {

    // subscribeActual does the write itself, so subscribeOn(Schedulers.io()) moves it onto an IO
    // thread and this method returns at once; the observer is never signalled, so callers cannot
    // tell when the write finished, and a null context skips it.
    new Observable<String>() {
      @Override protected void subscribeActual(Observer<? super String> observer) {
        JsonData jsonData = new JsonData(key, data);
        if (context != null) {
          JsonData.deleteAndSaveJsonDataByKey(key, jsonData);
        }
      }
    }.subscribeOn(Schedulers.io()).subscribe();
  }

  /**
   * Same pattern as saveJsonData: the delete runs on an IO thread, the method returns immediately,
   * nothing is signalled, and a null context skips the delete.
   */
  public static void deleteJsonData(Context context, String key) {
    new Observable<Boolean>() {
      @Override protected void subscribeActual(Observer<? super Boolean> observer) {
        if (context != null) {
          JsonData.deleteJsonDataByKey(key);
        }
      }
    }.subscribeOn(Schedulers.io()).subscribe();
  }

  /**
   * Runs synchronously on the caller's thread: it uses the HomeCache copy if that is non-empty,
   * else the bundled default asset, and flags either result false for localNetOrCacheData, which
   * PreloadCmsTask sets true only for network data.
   */
  public static CMSModuleList loadCmsModuleList() {

    // 本地缓存
    String homeCMSListModuleCache = HomeCache.getHomeCMSListModuleCache();
    if (TextUtils.isEmpty(homeCMSListModuleCache)) {
      // 本地json兜底
      String localJson = AssetUtil.readAsset("home_cms_list_default.json",
          TuHuApplication.getInstance().getAssets());
      CMSModuleList mainPageEntity =
          JsonUtil.fromJson(localJson, CMSModuleList.class);
      mainPageEntity.setLocalNetOrCacheData(false);
      return mainPageEntity;
    } else {
      CMSModuleList mainPageEntity =
          JsonUtil.fromJson(homeCMSListModuleCache, CMSModuleList.class);
      mainPageEntity.setLocalNetOrCacheData(false);
      return mainPageEntity;
    }
  }

  /**
   * loadData blocks on execute(), so whichever thread calls it waits for the whole request and any
   * fallback read.
   */
  private static class PreloadCmsTask
      implements DataLoader<CMSModuleList> {

    @Override public CMSModuleList loadData() {

      CMSModuleList result = null;
      // 根据预加载接口拿到数据
      HomeCMSListReq homeCMSListReq =
          HomeRequestFactory.buildCMSListRequest(ModelsManager.getInstance().getCurrentCar());

      // The request body describes the currently selected car; execute() below performs the call
      // synchronously.
      Call<Response<HomePageCmsModularInfo>> homeCmsModularList = RetrofitManager.getInstance(9)
          .createService(HomeService.class)
          .getPreHomeCmsModularList(JsonUtils.toRequestBody(homeCMSListReq));

      HomePageCmsModularInfo homeCmsModularListData = null;
      String requestId = "";
      boolean failureReported = false;
      try {
        retrofit2.Response<Response<HomePageCmsModularInfo>> execute =
            homeCmsModularList.execute();
        // A network failure reports a non-update here, and the empty-data branch below does not
        // report it again. A null body (non-success status) leaves the data null.
        Response<HomePageCmsModularInfo> body = execute.body();
        homeCmsModularListData = body != null ? body.getData() : null;
        requestId = execute.headers().get("requestid");
      } catch (IOException e) {
        CmsCacheManager.reportPreloadCheck(false, CmsCacheManager.getCacheAbGroup());
        failureReported = true;
        e.printStackTrace();
      }

      // All four checks must pass: a response whose cmsList is empty, for example one with only
      // otherList entries, is handled like a failure and the fallback is returned.
      if (homeCmsModularListData != null
          && homeCmsModularListData.getCmsModuleList() != null
          && homeCmsModularListData.getCmsModuleList().getCmsList() != null
          && !homeCmsModularListData.getCmsModuleList().getCmsList().isEmpty()) {
        // 返回全量开关命中情况
        CmsCacheManager.reportPreloadCheck(true, CmsCacheManager.getCacheAbGroup());
        result = homeCmsModularListData.getCmsModuleList();
        result.setLocalNetOrCacheData(true);
        result.setRequestId(requestId);
        //缓存富翼楼本地数据
        cacheLocalProspect(result);
        //缓存到本地
        HomeCache.setHomeCMSListModuleCache(JsonUtil.toJson(result));
        // Assigns the list style to HomeState.pageIndex and persists that same value as the home
        // style id.
        HomeCache.setHomeStyleId(HomeState.pageIndex = result.getListStyle());
      } else {
        // 返回全量开关命中情况
        if (!failureReported) {
          CmsCacheManager.reportPreloadCheck(false, CmsCacheManager.getCacheAbGroup());
        }
        // On this path nothing is written to the cache; the previously stored copy or the bundled
        // asset is returned.
        result = CmsCacheManager.loadCmsModuleList();
      }
      return result;
    }

    /**
     * @apiNote 解析富翼楼数据,提前缓存本地图片
     */
    private void cacheLocalProspect(CMSModuleList cmsModuleList) {
      // Looks for the first otherList module with type id 37; the break keeps any later match from
      // replacing it.
      CMSModuleEntity newMod = null;
      if (cmsModuleList.getOtherList() != null && !cmsModuleList.getOtherList().isEmpty()) {
        for (int i = 0; i < cmsModuleList.getOtherList().size(); i++) {
          if (cmsModuleList.getOtherList() != null) {
            CMSModuleEntity mod = cmsModuleList.getOtherList().get(i);
            if (mod.getModuleTypeId() == 37) {
              newMod =  mod;
              break;
            }
          }
        }
      }
      // Only the first item of that module is used; it is turned into a string and parsed back as
      // CmsItemsInfo, and when no such module or item exists the previously cached value stays
      // untouched.
      if (newMod != null && newMod.getItems() != null && !newMod.getItems().isEmpty()
          && newMod.getItems().get(0) != null) {
        CmsItemsInfo cmsInfo = JsonUtil.fromJson(newMod.getItems()
            .get(0)
            .toString(), CmsItemsInfo.class);
        if (cmsInfo != null && cmsInfo.getItemMaterials() != null) {
          String imgUrl = cmsInfo.getItemMaterials().getLocalProspect1();
          // An empty or null image URL clears the cached data to an empty string; otherwise the
          // image is preloaded at low quality through GlideImageLoader and the parsed item is
          // stored as JSON.
          if (CarTextUtils.isEmptyOrNull(imgUrl)) {
            HomeCache.setFuYiLouCacheData("");
          } else {
            GlideImageLoader.with(TuHuApplication.getInstance())
                .setLowQuality(true)
                .preload(imgUrl);
            HomeCache.setFuYiLouCacheData(JsonUtil.toJson(cmsInfo));
          }
        } else {
          HomeCache.setFuYiLouCacheData("");
        }
      }
    }
  }
}
