/*
 * Runs background jobs chosen by an integer "key" in a Bundle: process reads the key and routes it
 * to one private task. The tasks fetch remote settings, member status, popup pages, a home draw
 * activity, welcome ads or an API list, and store the results in key-value stores, shared
 * preferences, static state flags or cached files. Rx requests subscribe on the io scheduler and
 * deliver results on the main thread, while file downloads report through OkhttpReqAgent
 * callbacks. The ad tasks chain fetchWelcomeAds, then saveScreenData, then
 * downloadScreenDataFiles: the stored list gains file paths and is written back. The held Service
 * supplies the Context for every store, task and broadcast.
 */
package cn.DorteMex.Service;

import app.shared.outline.helper.ApiHelper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.home.entity.DrawActivityUtil;
import cn.DorteMex.Activity.home.entity.HomePageDrawActivity;
import cn.DorteMex.Dao.TuHuDaoUtil;
import cn.DorteMex.abtest.AB;
import cn.DorteMex.abtest.ABData;
import cn.DorteMex.abtest.ABDatas;
import cn.DorteMex.abtest.ABHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ScreenData;
import cn.DorteMex.domain.WelcomeAdsBean;
import cn.DorteMex.domain.popup.PopupPageBean;
import cn.DorteMex.domain.popup.PopupPageData;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.popup.model.PopupService;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.EncryptUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.MMKVUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.RxSchedulers;
import cn.DorteMex.util.SharePreferenceUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TinyDB;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.GsonUtil;

import com.alibaba.fastjson.JSON;
import com.dortemex.sdk.TuHuCoreInit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.common.service.MemberCenterService;
import net.tsz.afinal.http.AjaxFileSuccessCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.Tracking;

/*
 * TuhuJobSchelduler
 *
 * Service for the (job_id, key)s:
 * (12, "DownloadImportantApis"),
 * (13, "SyncMemberPlusInfo"),
 * (14, "FetchPopupPages"),
 * (15, "FetchMainlineFlow"),
 * and more..
 */

public class TuhuJobSchelduler implements JobProcessDelegator {

  /**
   * Used as the Context for the key-value stores, XGGnetTask requests and LocalBroadcastManager,
   * and for reaching the application.
   */
  private Service service;

  public TuhuJobSchelduler(Service service) {
    this.service = service;
  }

  /**
   * 获取当前主流程版本
   *
   * */
  private void fetchMainlineFlow() {
    // The flag becomes true only when the response's "data" string is exactly "MainlineEasy"; any
    // other or missing value sets it to false. An empty body or a JSON parse error leaves the
    // previous flag unchanged.
    RetrofitManager.getInstance(8)
        .createService(MaintenanceService.class)
        .getMainlineFlow()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<String>() {
          @Override
          protected void onResponse(boolean success, String result) {
            if (!TextUtils.isEmpty(result)) {
              try {
                JSONObject object = new JSONObject(result);
                String data = object.optString("data");
                TuHuStateManager.isMainlineEasy = TextUtils.equals(data, "MainlineEasy");
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }

          }
        });
  }

  /**
   * 同步会员信息
   *
   */
  private void syncMemberPlusInfo() {
    // Nothing is requested for a logged-out user, so the stored plus status keeps whatever value
    // it had.
    if (UserUtil.getInstance().isLogin()) {
      ApiHelper.bindContext((Context) null,
          (Observable) RetrofitManager.getInstance(1)
              .createService(MemberCenterService.class)
              .getPlusInfo()
              .subscribeOn(Schedulers.io()))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new BaseObserver<MemberPlusInfo>() {
            @Override
            protected void onResponse(boolean success, MemberPlusInfo result) {
              // A null result clears the plus status only when the request succeeded; a failed
              // request leaves the previous one.
              if (result != null) {
                MyCenterUtil.setPlusMember(result.isPlus());
              } else if (success) {
                MyCenterUtil.setPlusMember(false);
              }
            }
          });
    }
  }

  private void fetchPopupPages() {
    // A null result leaves "popup_pages" untouched. A null or empty page list stores an empty
    // string, so pages from an earlier fetch are cleared rather than kept.
    RetrofitManager.getInstance(1)
        .createService(PopupService.class)
        .getPopupPage(1)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new CommonMaybeObserver<PopupPageData>() {
          @Override
          protected void onResponse(PopupPageData result) {
            if (result != null) {
              String popupPageData = GsonUtil.toJson(result);
              String message = "popupPageData: ";
              StringBuilder builder = new StringBuilder(message);
              builder.append(popupPageData);
              List<PopupPageBean> popupPageBeans = result.getPopupPages();
              if (popupPageBeans == null || popupPageBeans.isEmpty()) {
                MMKVUtil.getInstance(service.getApplication())
                    .put("popup_pages", (Object) "");
              } else {
                MMKVUtil.getInstance(service.getApplication())
                    .put("popup_pages", (Object) GsonUtil.toJson(popupPageBeans));
              }
            }
          }
        });
  }

  /**
   * Syncs one locally cached draw-activity background image with the server's current activity.
   * The request body is the stored province, city and cityId, each defaulting to an empty string.
   */
  private void updateHomeDrawActivity() {
    JSONObject params = new JSONObject();
    try {
      JSONObject areaInfo = new JSONObject();
      areaInfo.put("province", TuhuLocationSenario.getProvince(TuHuApplication.getInstance(), ""));
      areaInfo.put("city", TuhuLocationSenario.getCity(TuHuApplication.getInstance(), ""));
      areaInfo.put("cityId", TuhuLocationSenario.getCityId(TuHuApplication.getInstance(), ""));
      params.put("areaInfo", areaInfo);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        params.toString());
    ApiHelper.bindContext((Context) null,
        (Observable) RetrofitManager.getInstance(1)
            .createService(HomeService.class)
            .selectHomePageDrawActivity(body)
            .subscribeOn(Schedulers.io()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<HomePageDrawActivity>() {
          @Override
          protected void onResponse(boolean successCode, HomePageDrawActivity data) {
            if (successCode && data != null) {
              // Looks up a locally saved activity with the same id; only a saved one with a file
              // path can reuse its image.
              final HomePageDrawActivity activity = DrawActivityUtil.getDrawActivity(data.getId());
              if (activity != null && !TextUtils.isEmpty(activity.getFilePath())) {
                String filePath = activity.getFilePath();
                File downloadFile = new File(filePath);
                String newStartTime = data.getStartTime();
                String newEndTime = data.getEndTime();
                String newBgImageUrl = data.getBgImageUrl();
                String newLinkUrl = data.getLinkUrl();
                // A change in the image URL, start time, end time or link invalidates the cached
                // file. Both the file and the stored record are removed, so the exists check below
                // falls through to a fresh download.
                if (!TextUtils.equals(activity.getBgImageUrl(), newBgImageUrl)
                    || !TextUtils.equals(activity.getStartTime(), newStartTime)
                    || !TextUtils.equals(activity.getEndTime(), newEndTime)
                    || !TextUtils.equals(activity.getLinkUrl(), newLinkUrl)) {
                  if (downloadFile.exists()) {
                    downloadFile.delete();
                  }
                  DrawActivityUtil.removeDrawActivity(data.getId());
                }
                // The file still exists only when nothing changed. The task then stops without
                // downloading, after first dropping the record and file if both start and end
                // times give a negative difference from now.
                if (downloadFile.exists()) {
                  if (!TextUtils.isEmpty(newStartTime) && !TextUtils.isEmpty(newEndTime)
                      && StringUtil.getTimeDiffFromNow(newStartTime) < 0
                      && StringUtil.getTimeDiffFromNow(newEndTime) < 0) {
                    //活动已结束，删除本地文件
                    DrawActivityUtil.removeDrawActivity(data.getId());
                    downloadFile.delete();
                  }
                  return;
                }
              }
              OkhttpReqAgent okHttpWrapper = new OkhttpReqAgent(OkHttpWrapper.getInstance());
              //文件名用时间戳
              String url = data.getBgImageUrl();
              // The new file name comes from EncryptUtil.encrypt of the current milliseconds, so
              // each download gets a fresh path. The activity is saved only in onSuccess, so a
              // failed download leaves no record pointing at a missing file.
              String filePath =
                  TuHuCoreInit.getCacheManager().getDrawActivityDir() + EncryptUtil.encrypt("" + System
                      .currentTimeMillis());
              data.setFilePath(filePath);
              if (TextUtils.isEmpty(url)) {
                return;
              }
              ImageLoaderUtil imageLoaderUtil =
                  ImageLoaderUtil.getInstance(TuHuApplication.getInstance());
              String imgUrl = imageLoaderUtil.setCompressed(true).getImageUrl(url, 0, 0);
              // Prefers the compressed image URL from ImageLoaderUtil and falls back to the raw
              // URL when that is empty.
              String cacheUrl = TextUtils.isEmpty(imgUrl) ? url : imgUrl;
              okHttpWrapper.download(cacheUrl, filePath, new AjaxFileSuccessCallBack() {
                @Override
                public void onSuccess(File arg0) {
                  DrawActivityUtil.saveDrawActivity(data);
                }

                @Override
                public void onFailure(int errorNo, String info) {
                }
              });
            } else {
              // A failed response or null data clears all cached draw activities, but only while
              // the network is available. An offline failure therefore keeps the existing cache.
              if (service.getApplication() != null && NetworkUtil
                  .isNetworkAvailable(service.getApplication())) {
                TuHuADUtil.deleteDirectory(new File(TuHuCoreInit.getCacheManager().getDrawActivityDir()));
                DrawActivityUtil.clearDrawActivities();
              }
            }
          }
        });
  }

  private void uploadAbTestGroups() {
    // An empty group list returns at once, so no request is made and the upload time is not
    // recorded.
    ArrayList<String> abTestGroups = AB.getInstance(service).getTestGroups();
    // 没有ab测试不上传
    if (abTestGroups.isEmpty()) {
      return;
    }

    ApiHelper.bindContext((Context) null,
        (Observable) RetrofitManager.getInstance(1)
            .createService(HomeService.class)
            .updataAbGroupName(abTestGroups)
            .subscribeOn(Schedulers.io()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<ABDatas>() {
          @Override
          protected void onResponse(boolean success, ABDatas result) {
            if (success && result != null) {
              // The data is saved before the list null check, so a response without a list is
              // still stored but neither tracked nor timestamped.
              ABHelper.saveAbDatas(result, service);
              com.alibaba.fastjson.JSONObject tracked = new com.alibaba.fastjson.JSONObject();
              List<ABData> abDataList = result.getAbDataList();
              if (abDataList == null) {
                return;
              }
              tracked.put("tests", JSON.toJSON(abDataList));
              Tracking.track("abtesting", tracked.toJSONString());
              //神策上报ab
              EventTracker.getInstance().trackAbTest(abDataList);

              // 记录上传时间
              SharePreferenceUtil.putLong(service, "abTestingUploadLastTime",
                  System.currentTimeMillis());
            }
          }
        });
  }

  private void uploadShenceData() {
    // The work runs on the io scheduler. subscribe() is given no observer, so the returned value
    // is discarded.
    Observable.fromCallable(new Callable<Object>() {
          @Override
          public Object call() {
            return EventTracker.getInstance().trackInstalledApps();
          }
        })
        .subscribeOn(Schedulers.io())
        .subscribe();
  }

  /**
   * Factory: when TuHuStateManager.useNewScheduler() is true it returns this class, otherwise
   * TuhuJobScheldulerVer1. Both implement JobProcessDelegator.
   */
  public static JobProcessDelegator create(Service service) {
    if (TuHuStateManager.useNewScheduler()) {
      return new TuhuJobSchelduler(service);
    }
    return new TuhuJobScheldulerVer1(service);
  }

  /**
   * 延迟3s刷新默认车型
   *
   * @param userId
   */
  private void scheduleDefaultCarRefresh(final String userId) {
    // Without a user id nothing is scheduled; with one, refreshDefaultCar runs 3000 ms later on
    // the Timer's thread.
    if (TextUtils.isEmpty(userId)) {
      return;
    }
    // Each call starts a new Timer thread, which is cancelled once its one task runs.
    final Timer timer = new Timer();
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        timer.cancel();
        refreshDefaultCar(userId);
      }
    }, 3*1000L);
  }

  /**
   * Passes a "cn.tuHu.android.ChangeDefaultCar" intent with type 0 to the manager before the
   * request. Then it loads the user's vehicles and passes a second intent with the outcome. The
   * userId argument is not sent; the POST to "/Vehicle/GetUserVehicles" has empty params and shows
   * neither a loading view nor a network error.
   */
  private void refreshDefaultCar(String userId) {
    final Intent broadcast = new Intent();
    broadcast.setAction("cn.tuHu.android.ChangeDefaultCar");
    broadcast.putExtra("type", 0);
    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(service);
    localBroadcastManager.a(broadcast);
    XGGnetTask task = new XGGnetTask(service);
    AjaxParams params = new AjaxParams();
    task.setUsePost(Boolean.valueOf(true));
    task.setShowLoading(Boolean.valueOf(false));
    task.setShowNetworkError(false);
    task.setParamsAndPath(params, "/Vehicle/GetUserVehicles");
    task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

      @Override
      public void onTaskFinish(Response response) {
        // A null or unsuccessful response produces no second intent, so only the type 0 one is
        // seen.
        if (response != null) {
          if (response.isSuccess()) {
            try {
              String historyStr = response.getString("Vehicles");
              List<PriviRaDetailModel> priviRaList =
                  JaldaTiaDataUtil.toPriviRaList(JaldaTiaDataUtil.parseUserVehicles(historyStr));
              Intent intent = new Intent();
              // Type 2 means the parsed list is null or empty. Type 1 follows after
              // JaldaTiaDataUtil picks the default car and sorts the list.
              if (priviRaList == null || priviRaList.isEmpty()) {
                intent.putExtra("type", 2);
              } else {
                JaldaTiaDataUtil.sortBrandList(JaldaTiaDataUtil.pickDefaultCar(priviRaList), true);
                intent.putExtra("type", 1);
              }
              intent.setAction("cn.tuHu.android.ChangeDefaultCar");
              LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(service);
              localBroadcastManager.a(intent);
            } catch (Exception e) {
            }
          }
        }
      }
    });
    task.getDefaultData();
  }

  @Override
  public void process(Bundle params) {
    // A missing key reads as 0, which falls into the default-car case. For example, a Bundle
    // holding only "userId" schedules a default-car refresh.
    if (params == null) {
      return;
    }
    int value = params.getInt("key", 0);
    // 根据key选择不同的方法进行处理
    switch (value) {
      case 5: // 刷新登陆后车型
      case 0:
        scheduleDefaultCarRefresh(params.getString("userId"));
        break;
      // The promotion-code request needs a non-empty userId; phone is passed as read and may be
      // null.
      case 6:
        String userId = params.getString("userId");
        String phone = params.getString("phone");
        if (!TextUtils.isEmpty(userId)) {
          sendGodPromotionCode(userId, phone);
        }
        break;
      case 7:
        updateHomeDrawActivity();
        break;
      case 10:
        uploadAbTestGroups();
        break;
      case 43:
        break;
      case 44:
        uploadShenceData();
        break;
      // Keys 8 and 52 both call fetchWelcomeAds with "origin".
      case 8:// 华为开屏广告
      case 52:// 其余渠道广告
        fetchWelcomeAds("origin");
        break;
      // Keys 51 and 59 only download files for lists already stored under "ScreenData" or
      // "HuaWei_ScreenData", without fetching new ad data.
      case 51:
        //拉取其余的渠道广告素材
        downloadScreenDataFiles("ScreenData");
        break;
      case 59:
        //拉取华为下载的图片
        downloadScreenDataFiles("HuaWei_ScreenData");
        break;
      case 12:
        downloadImportantApis();
        break;
      case 13:
        syncMemberPlusInfo();
        break;
      case 14:
        fetchPopupPages();
        break;
      case 15:
        fetchMainlineFlow();
        break;
      default:
        break;
    }
  }

  /**
   * 拉取广告内容
   *
   * @param from:
   */
  private void fetchWelcomeAds(final String from) {
    //针对渠道与其余渠道分别保存和下载文件
    final String key = ChannelUtil.isHuaweiChannel(from) ? "HuaWei_ScreenData" : "ScreenData";
    //如果是自定义渠道则需要传对应的渠道号
    String channel = ChannelUtil.isHuaweiChannel(from) ? ChannelUtil.getChannel(service.getApplication()) : "";
    // The channel check on from picks both the storage key and whether the channel number is sent;
    // otherwise an empty channel is passed.
    TuHuDaoUtil.getHomeScreenData(channel)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<WelcomeAdsBean>() {
          @Override
          protected void onResponse(boolean success,
              WelcomeAdsBean data) {
            if (success && data != null) {
              data.getScreenData();
              ArrayList<ScreenData> result = (ArrayList<ScreenData>) data.getScreenData();
              // An empty ad list deletes the ad image directory for this key and removes the
              // stored list, so stale ads are not shown.
              if (result == null || result.size() == 0) {
                String filePath = ChannelUtil.isHuaweiChannel(from)
                    ? TuHuCoreInit.getCacheManager().getHuaweiScreenDataDir()
                    : TuHuCoreInit.getCacheManager().getScreenDataDir();
                TuHuADUtil.deleteDirectory(new File(filePath));//删除广告图片文件夹
                new TinyDB<ScreenData>(service).remove(key);
              } else {
                saveScreenData(key, result);
              }
            }
            // When the channel check is true, a job with key 8 is scheduled whether or not this
            // request succeeded.
            if (ChannelUtil.isHuaweiChannel(from)) {
              Bundle params = ApiHelper.bundleOf("key", 8);
              JobSchedulerProxy.schedule(service.getApplicationContext(), params);
            }
          }
        });
  }

  /**
   * Downloads the API list into a temporary file, then replaces the real file, so a failed
   * download never leaves a half-written important_apis.txt.
   */
  private void downloadImportantApis() {
    final String importantApisPath =
        TuHuCoreInit.getCacheManager().getApiConfigDir() + "important_apis.txt";
    final File importantApisFile = new File(importantApisPath);

    OkhttpReqAgent okHttpWrapper = new OkhttpReqAgent(OkHttpWrapper.getInstance());

    // 先下载到临时文件，成功后再替换
    int nameIndex = importantApisFile.getPath().lastIndexOf("important_apis.txt");
    // The temporary path, built from importantApisPath and ".temp", is used only when the file
    // name appears after position 0 of the path. Otherwise the download writes straight to the
    // final path.
    String filePath = nameIndex > 0 ? ApiHelper.concat(importantApisPath, ".temp")
        : importantApisPath;

    // The "v" query value is the current milliseconds divided by 60000, so it changes once a
    // minute. For example, 120000 ms and 179999 ms both give 2.
    okHttpWrapper.download(
        "https://img1.cdn-host.example/important_apis.txt?v=" + System.currentTimeMillis() / 60000,
        filePath,
        new AjaxFileSuccessCallBack() {
          @Override
          public void onSuccess(File arg0) {
            // The old file is removed first so renameTo can put the downloaded file in its place.
            if (importantApisFile.exists()) {
              TuHuADUtil.deleteDirectory(importantApisFile);
            }
            arg0.renameTo(new File(importantApisPath));
          }

          @Override
          public void onFailure(int errorNo, String info) {
          }
        });
  }

  /**
   * 发送上帝码接口
   *
   * @param userId
   * @param phone
   */
  private void sendGodPromotionCode(String userId, String phone) {
    // Only phone goes into the POST params. The callback is null, so the response is not handled.
    XGGnetTask task = new XGGnetTask(service);
    AjaxParams params = new AjaxParams();
    params.put("phone", phone);
    task.setUsePost(Boolean.valueOf(true));
    task.setShowLoading(Boolean.valueOf(false));
    task.setShowNetworkError(false);
    task.setParamsAndPath(params, "/Action/SendGodPromotionCodeMessageAsync");
    task.setCallBack((XGGnetTask.XGGnetTaskCallBack) null);
    task.getDefaultData();
  }

  /**
   * 保存广告相关内容到本地
   *
   * @param result
   */
  private void saveScreenData(String key, ArrayList<ScreenData> result) {
    try {
      TinyDB<ScreenData> tinyDB = new TinyDB<>(service);
      ArrayList<ScreenData> history = tinyDB.getListObject(key, ScreenData.class);
      // The stored list is first filtered by TuHuADUtil.filterExpiredScreenData; the comparisons
      // below use that filtered list.
      ArrayList<ScreenData> screenDatas = TuHuADUtil.filterExpiredScreenData(history);
      if (result == null || result.isEmpty()) {
        TuHuADUtil.deleteScreenDataFiles(screenDatas);
        tinyDB.remove(key);
      } else if (screenDatas.size() == 0) {
        tinyDB.remove(key);
        tinyDB.putListObject(key, result);
      } else {
        //是否需要把新的数据保存
        boolean shouldSave = false;
        // Same-size lists are compared by position on updatetime, with a null entry counting as
        // "". For example, two entries where only the second has a new updatetime trigger a save.
        // Any size difference also triggers one.
        if (result.size() == screenDatas.size()) {
          for (int j = 0; j < result.size(); j++) {
            String oldUpdateTime = screenDatas.get(j) == null ? "" : screenDatas.get(j)
                .getUpdatetime();
            String newUpdateTime = result.get(j) == null ? "" : result.get(j)
                .getUpdatetime();
            if (!TextUtils.equals(oldUpdateTime, newUpdateTime)) {
              shouldSave = true;
              break;
            }
          }
        } else {
          shouldSave = true;
        }
        if (shouldSave) {
          // Old entries' files are deleted before the new list replaces them, so files of replaced
          // ads do not stay on disk.
          TuHuADUtil.deleteScreenDataFiles(screenDatas);
          tinyDB.remove(key);
          tinyDB.putListObject(key, result);
        }
      }

      //保存后开始下载文件
      downloadScreenDataFiles(key);
    } catch (Exception e) {
      String message = e.getMessage();
    }
  }

  /**
   * 下载广告文件并保存广告本地地址
   */
  private void downloadScreenDataFiles(final String key) {
    TinyDB<ScreenData> tinyDB = new TinyDB<>(service);
    ArrayList<ScreenData> screenDatas = tinyDB.getListObject(key, ScreenData.class);
    if (screenDatas.isEmpty()) {
      return;
    }
    int size = screenDatas.size();
    for (int i = 0; i < size; i++) {
      ScreenData screenData = screenDatas.get(i);
      if (screenData == null) {
        continue;
      }
      String filesPath, filePath;
      //1.已经存在就不存
      filePath = screenData.getFilePath();
      filesPath = screenData.getFilesPath();
      String zip = screenData.getZip();
      // The zip URL is used when present; otherwise the button image URL is, and an entry with
      // neither is skipped.
      if (TextUtils.isEmpty(zip)) {
        zip = screenData.getButtonImage();
      }
      if (TextUtils.isEmpty(zip)) {
        //没有广告文件
        continue;
      }
      // The suffix is everything from the last dot, for example ".zip" for "a/b.zip"; it becomes
      // the local file's extension.
      String suffix = zip.substring(zip.lastIndexOf("."));

      if (TextUtils.isEmpty(suffix)) {
        continue;
      }
      //2.不存在赋值给新的对象,并下啊再文件
      if (TextUtils.isEmpty(filePath)) {
        String updatetime;
        if (TextUtils.isEmpty(screenData.getUpdatetime())) {
          // Without an updatetime the current milliseconds are used, so the encrypted name still
          // differs between entries fetched at different times.
          updatetime = System.currentTimeMillis() + "";
        } else {
          updatetime = screenData.getUpdatetime();
        }
        String pathName;
        // "ScreenData" files go to the screen-data directory; any other key uses the other
        // screen-data directory from the cache manager.
        if (TextUtils.equals(key, "ScreenData")) {
          //保存的路径不同
          pathName = TuHuCoreInit.getCacheManager().getScreenDataDir() + EncryptUtil.encrypt(updatetime);
        } else {
          pathName = TuHuCoreInit.getCacheManager().getHuaweiScreenDataDir() + EncryptUtil.encrypt(updatetime);
        }
        //设置完整路径再进行下载
        screenData.setFilePath(pathName + suffix);

        // Only ".zip" files get an extraction directory, and only when none is set. It is named
        // inside pathName with the same encrypted name.
        if (TextUtils.equals(suffix, ".zip") && TextUtils.isEmpty(filesPath)) {
          //设置解压目录
          screenData.setFilesPath(
              pathName + File.separator + EncryptUtil.encrypt(updatetime));
        }
      }
      // downloadAndUnzip receives the entry after its paths are set, which is why the paths are
      // assigned first.
      TuHuADUtil.downloadAndUnzip(service, screenData);
    }
    // Writing the list back saves the paths assigned in this loop for later reads.
    tinyDB.putListObject(key, screenDatas);
  }
}
