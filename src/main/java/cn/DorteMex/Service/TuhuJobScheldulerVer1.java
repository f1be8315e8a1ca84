/*
 * Runs background jobs for the app. process reads the int "key" from a Bundle and starts one of
 * these jobs: a delayed default-car sync, a promotion-code message, caching of home draw-activity
 * images, fetching and preparing welcome-screen data, uploading AB groups, downloading an
 * important-API file, refreshing PLUS member status, or fetching popup pages. The Service given to
 * the constructor is shared by every job, as a Context for TinyDB, LocalBroadcastManager and
 * XGGnetTask and as the source of the Application for MMKV and network checks. Welcome-screen data
 * moves from updateScreenData to saveScreenData and then to prepareScreenFiles, which gives each
 * entry a local path, downloads its file and writes the list back. Most Rx requests subscribe on
 * the io scheduler and deliver on the main thread.
 */
package cn.DorteMex.Service;

import app.shared.util.helper.ApiHelper;

import android.app.Application;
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
import cn.DorteMex.Activity.home.entity.DrawActivitie;
import cn.DorteMex.Activity.home.entity.DrawActivities;
import cn.DorteMex.Activity.home.entity.MapIntentData;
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
import cn.DorteMex.popup.model.PopupService;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.EncryptUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.MMKVUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.RxSchedulers;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TinyDB;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.GsonUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dortemex.sdk.TuHuCoreInit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.common.service.HomeServiceVer1;
import net.tsz.afinal.common.service.MemberCenterService;
import net.tsz.afinal.http.AjaxFileSuccessCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;
import net.tsz.afinal.http.RetrofitManager;

import tracking.Tracking;

/**
 * 后台服务作业类，根据 key 分发具体业务
 */
public class TuhuJobScheldulerVer1 implements JobProcessDelegator {

    /**
     * Every job dereferences this Service, so it must be non-null before process is called.
     */
    private Service service;

    public TuhuJobScheldulerVer1(Service service) {
        this.service = service;
    }

    /**
     * 刷新PLUS会员信息
     */
    private void refreshMemberPlusInfo() {
        if (UserUtil.getInstance().isLogin()) {
            // Only a logged-in user triggers the request; when logged out the stored PLUS flag is
            // left unchanged.
            Observable observable = RetrofitManager.getInstance(1).createService(MemberCenterService.class).getPlusInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io());
            // The request is wrapped with a null Context and its result is handled on the main
            // thread.
            ApiHelper.wrap((Context) null, observable).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MemberPlusInfo>() {
                @Override
                protected void onResponse(boolean success, MemberPlusInfo response) {
                    // A null response clears the PLUS flag only when the request succeeded; a
                    // failed request leaves the previous one.
                    if (response != null) {
                        MyCenterUtil.setPlusMember(response.isPlus());
                    } else if (success) {
                        MyCenterUtil.setPlusMember(false);
                    }
                }
            });
        }
    }

    /**
     * 提取可用页面弹层
     */
    private void fetchPopupPages() {
        // A null response leaves the stored "popup_pages" value untouched. A non-null response
        // always overwrites it.
        RetrofitManager.getInstance(1)
                .createService(PopupService.class)
                .getPopupPage(1).compose(RxSchedulers.applySchedulers()).subscribe(new CommonMaybeObserver<PopupPageData>() {
            @Override
            protected void onResponse(PopupPageData response) {
                if (response != null) {
                    new StringBuilder("popupPageData: ").append(GsonUtil.toJson(response)).toString();
                    List<PopupPageBean> popupPages = response.getPopupPages();
                    if (popupPages != null && !popupPages.isEmpty()) {
                        // The list is stored as JSON, and an empty or missing list is stored as an
                        // empty string. Readers of "popup_pages" therefore see "no pages" rather
                        // than stale ones after the server returns none.
                        MMKVUtil.getInstance(service.getApplication()).put("popup_pages", (Object) GsonUtil.toJson(popupPages));
                    } else {
                        MMKVUtil.getInstance(service.getApplication()).put("popup_pages", (Object) "");
                    }
                }
            }
        });
    }

    /**
     * 上传AB分组信息
     */
    private void uploadAbTestGroups() {
        // When there are no group names, the method returns before any request is built, so
        // nothing is uploaded or tracked.
        ArrayList groups = AB.getInstance(service).getGroupNames();
        if (groups.isEmpty()) {
            return;
        }
        Observable observable = RetrofitManager
                .getInstance(1)
                .createService(HomeServiceVer1.class)
                .updataAbGroupName(groups).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiHelper
                .wrap((Context) null, observable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ABDatas>() {

                    @Override
                    protected void onResponse(boolean success, ABDatas response) {
                        // The AB data is saved before the list is checked, so a response with a
                        // null list is still persisted but produces no tracking events.
                        if (success && response != null) {
                            ABHelper.saveAbData(response, service);

                            // 神策上报AB测试分组信息
                            JSONObject params = new JSONObject();
                            List<ABData> abDataList = response.getAbDataList();
                            if (abDataList == null) {
                                return;
                            }
                            // The whole list is serialized as a JSON array under "tests" and sent
                            // as one "abtesting" event, then passed again to EventTracker.
                            params.put("tests", JSON.toJSON(abDataList));
                            Tracking.trackEvent("abtesting", params.toJSONString());
                            EventTracker.getInstance().trackAbTest(abDataList);
                        }
                    }
                });
    }

    /**
     * 检查神策开关状态
     */
    private void reportShenCeStatus() {
        // checkEnable runs on the io scheduler when subscribed.
        Observable.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() {
                        // The value returned by checkEnable is not used. Subscribing only forces
                        // the call to run.
                        return EventTracker.getInstance().checkEnable();
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    @Override
    public void process(Bundle bundle) {
        // A null bundle is ignored, so no job runs.
        if (bundle == null) {
            return;
        }
        // A missing "key" reads as 0, which shares the car-sync branch with 5. A bundle without a
        // key therefore starts a car sync when it carries a non-empty "userId".
        int key = bundle.getInt("key", 0);
        switch (key) {
            // 启动
            case 0:
                // 同步车型
            case 5:
                // An empty or missing userId makes scheduleCarSync return without scheduling
                // anything.
                scheduleCarSync(bundle.getString("userId"));
                break;
            // 发送推广码短信
            case 6:
                String userId = bundle.getString("userId");
                String phone = bundle.getString("phone");
                // Only the userId is checked, so the phone may be null or empty when the request
                // is sent.
                if (!TextUtils.isEmpty(userId)) {
                    sendPromotionCode(userId, phone);
                }
                break;
            case 7:
                // CAR 首页 活动
                Bundle mapBundle = bundle.getBundle("map");
                if (mapBundle != null) {
                    Set<String> keySet = mapBundle.keySet();
                    Map<String, String> maps = new HashMap<>();
                    for (String next : keySet) {
                        String value = mapBundle.getString(next);
                        maps.put(next, value);
                    }

                    MapIntentData mapIntentData = new MapIntentData();
                    mapIntentData.setMaps(maps);
                    loadHomeDrawActivities(mapIntentData);
                }
                break;
            // 下载开机启动图
            case 8:
            // Keys 8 and 52 run the same fetch. The argument "origin" is what updateScreenData
            // passes to the HuaWei channel checks.
            case 52:
                updateScreenData("origin");
                break;
                // 准备华为开机启动图
            case 59:
                // Keys 59 and 51 skip the network fetch and only prepare files for the list
                // already cached under the named key.
                prepareScreenFiles("HuaWei_ScreenData");
                break;
            case 44:
                reportShenCeStatus();
                break;
            // 准备开机启动图
            case 51:
                prepareScreenFiles("ScreenData");
                break;
            // 上传AB分组信息
            case 10:
                uploadAbTestGroups();
                break;
            // 获取重要接口
            case 12:
                downloadImportantApis();
                break;
            // TuHu-Plus会员信息
            case 13:
                refreshMemberPlusInfo();
                break;
            // 弹层
            case 14:
                fetchPopupPages();
                break;

            // Unknown keys are ignored without error.
            default:
                break;
        }
    }

    private void updateScreenData(final String saveKey) {
        // The HuaWei channel check picks both the TinyDB key and the code sent to getWelcomeAds.
        // For other channels the code is an empty string.
        String testCode = ChannelUtil.isHuaWeiChannel(saveKey) ? "HuaWei_ScreenData" : "ScreenData";
        String defaultCode = ChannelUtil.isHuaWeiChannel(saveKey) ? ChannelUtil.getChannelCode(service.getApplication()) : "";
        final String finalTestCode = testCode;
        TuHuDaoUtil.getWelcomeAds(defaultCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WelcomeAdsBean>() {
                    @Override
                    protected void onResponse(boolean success, WelcomeAdsBean response) {
                        // A failed or null response leaves both the cached list and the files on
                        // disk as they were.
                        if (success && response != null) {
                            List<ScreenData> screenData = response.getScreenData();
                            // The cast assumes the parsed list is an ArrayList.
                            ArrayList<ScreenData> data = (ArrayList<ScreenData>) screenData;
                            // An empty server list deletes the whole screen directory for the
                            // channel and removes the cached key, so no stale splash files remain.
                            if (data == null || data.size() == 0) {
                                String videoFilesPath = ChannelUtil.isHuaWeiChannel(saveKey) ? TuHuCoreInit.getInstance().getHuaWeiScreenPath() : TuHuCoreInit.getInstance().getScreenPath();
                                TuHuADUtil.deleteFile(new File(videoFilesPath));
                                new TinyDB(service).remove(finalTestCode);
                            } else {
                                saveScreenData(finalTestCode, (ArrayList<ScreenData>) screenData);
                            }
                        }
                        // This runs whether or not the request succeeded. For the HuaWei channel
                        // it schedules another job with key 8 through JobSchedulerProxy.
                        if (ChannelUtil.isHuaWeiChannel(saveKey)) {
                            Bundle bundle = ApiHelper.bundleOf("key", 8);
                            JobSchedulerProxy.schedule(service.getApplicationContext(), bundle);
                        }
                    }
                });
    }

    private void syncDefaultCar(final String userId) {
        final Intent intent = new Intent();
        // Listeners receive type 0 before the request starts. After a successful response they
        // receive type 1 (default car saved) or type 2 (no valid car).
        intent.setAction("cn.tuHu.android.ChangeDefaultCar");
        intent.putExtra("type", 0);
        LocalBroadcastManager.getInstance(service).a(intent);
        XGGnetTask task = new XGGnetTask(service);
        AjaxParams params = new AjaxParams();
        task.setShowLoading(true);
        task.setCancelable(false);
        task.setShowToast(false);
        // The vehicle list request is sent with empty params.
        task.setRequest(params, "/Vehicle/GetUserVehicles");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                // On a null or unsuccessful response no second broadcast is sent, so listeners see
                // only the type 0 broadcast.
                if (response != null && response.isSuccessful()) {
                    // Any exception while parsing or saving is caught and dropped, and again no
                    // second broadcast follows.
                    try {
                        String Vehicles = response.getStringValue("Vehicles");
                        List<PriviRaDetailModel> list = JaldaTiaDataUtil.parseCarList(Vehicles);

                        // Invalid cars are filtered out before the default is chosen, so an
                        // account with only invalid cars takes the type 2 path.
                        list = JaldaTiaDataUtil.filterValidCars(list);

                        Intent carIntent = new Intent();
                        if (list != null && !list.isEmpty()) {
                            PriviRaDetailModel model = JaldaTiaDataUtil.getDefaultCar(list);
                            JaldaTiaDataUtil.saveDefaultCar(model, true);
                            carIntent.putExtra("type", 1);
                            carIntent.setAction("cn.tuHu.android.ChangeDefaultCar");
                            LocalBroadcastManager.getInstance(service).a(carIntent);
                        } else {
                            carIntent.putExtra("type", 2);
                            carIntent.setAction("cn.tuHu.android.ChangeDefaultCar");
                            LocalBroadcastManager.getInstance(service).a(carIntent);
                        }
                    } catch (Exception e) {
                    }
                }

            }
        });
        task.execute();
    }

    private void scheduleCarSync(final String userId) {
        // Without a userId no Timer is created and no sync happens.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The sync waits 3000 ms on a new Timer thread. Each call creates its own Timer, which is
        // cancelled once the task has run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    syncDefaultCar(userId);
                } finally {
                    timer.cancel();
                }
            }
        }, 3000);
    }

    /**
     * 下载重要接口数据
     */
    private void downloadImportantApis() {
        // The final file sits in the API cache directory. The download goes to a separate path
        // first, so a failed download does not touch the existing file.
        final String files = TuHuCoreInit.getInstance().getApiCachePath() + "important_apis.txt";
        final File file = new File(files);
        final OkhttpReqAgent wrapper = new OkhttpReqAgent(OkHttpWrapper.getInstance());
        String cachePath = files;
        // The file name is always appended above, so the index is normally positive and the
        // download goes to a ".temp" file next to the final path.
        int postIndex = file.getPath().lastIndexOf("important_apis.txt");
        // Only when postIndex is 0 or less would the download target the final path directly.
        if (postIndex > 0) {
            cachePath += ".temp";
        }
        final String finalCachePath = cachePath;
        // The query value is the current time in whole minutes. For example, 1,700,000,000,000 ms
        // / 60,000 gives "?v=28333333", so requests made within the same minute share a URL.
        String time = (System.currentTimeMillis() / (60 * 1000)) + "";
        final String importantApiUrl = "https://img1.assets.example/important_apis.txt";

        wrapper.download(importantApiUrl + "?v=" + time, finalCachePath, new AjaxFileSuccessCallBack() {
            @Override
            public void onSuccess(File obj) {
                // The old file is deleted first so that the rename to the final name has a free
                // target.
                if (file.exists()) {
                    TuHuADUtil.deleteFile(file);
                }

                // The downloaded temp file is moved onto the final name. The boolean result of
                // renameTo is not checked.
                obj.renameTo(new File(files));
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

            }
        });
    }

    private void loadHomeDrawActivities(MapIntentData mapIntentData) {
        // A null MapIntentData returns before any request.
        if (mapIntentData == null) {
            return;
        }
        Map<String, String> maps = mapIntentData.getMaps();
        // The map built from the "map" bundle becomes the request parameters for
        // selectHomePageDrawActivity.
        Observable homePageDrawActivity = RetrofitManager.getInstance(1)
                .createService(HomeServiceVer1.class)
                .selectHomePageDrawActivity(maps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiHelper.wrap((Context) null, homePageDrawActivity).filter(new Predicate<DrawActivities>() {
            @Override
            public boolean test(@NonNull DrawActivities s) throws Exception {
                return s != null;
            }
        }).map(new Function<DrawActivities, List<DrawActivitie>>() {
            @Override
            public List<DrawActivitie> apply(@NonNull DrawActivities s) throws Exception {
                // An empty or null server list clears every local draw-activity file and record,
                // but only while the network is available, so an offline run does not wipe the
                // cache.
                List<DrawActivitie> drawActivities = s.getDrawActivities();
                if (drawActivities == null || drawActivities.size() == 0) {
                    Application application = service.getApplication();
                    if (application != null && NetworkUtil.isNetworkAvailable(application)) {
                        TuHuADUtil.deleteFile(new File(TuHuCoreInit.getInstance().getDrawActivityPath()));
                        DrawActivitie.delteAllDrawActivitie();
                    }
                } else {
                    // Otherwise local records are pruned. Each stored record whose pkid is not in
                    // the server list has its file deleted and its record removed. Records still
                    // on the server are kept for the per-item check below.
                    List<DrawActivitie> drawActivities1 = DrawActivitie.selectHomePageCarActivityModels();
                    if (drawActivities1 != null && drawActivities1.size() > 0) {
                        for (int i = 0; i < drawActivities1.size(); i++) {
                            DrawActivitie drawActivitie = drawActivities1.get(i);
                            boolean isHaveId = false;
                            for (int j = 0; j < drawActivities.size(); j++) {
                                DrawActivitie drawActivitie2 = drawActivities.get(j);
                                // This is a linear scan of the server list for each stored record.
                                // For example, stored pkids {1,2} against server {2,3} delete only
                                // record 1.
                                if (drawActivitie.getPkid() == drawActivitie2.getPkid()) {
                                    isHaveId = true;
                                    break;
                                }
                            }
                            if (!isHaveId && !TextUtils.isEmpty(drawActivitie.getFilePath())) {
                                String filePath = drawActivitie.getFilePath();
                                File file1 = new File(filePath);
                                if (file1.exists()) {
                                    file1.delete();
                                }
                                DrawActivitie.deleteHomePageCarActivityModelById(drawActivitie.getPkid());
                            }
                        }
                    }
                }

                // The server list is passed on unchanged. The pruning above only affects local
                // storage.
                return drawActivities;
            }
        }).concatMap(new Function<List<DrawActivitie>, ObservableSource<DrawActivitie>>() {
            @Override
            public ObservableSource<DrawActivitie> apply(@NonNull List<DrawActivitie> s) throws Exception {
                return Observable.fromIterable(s);
            }
        }).filter(new Predicate<DrawActivitie>() {
            @Override
            public boolean test(@NonNull DrawActivitie s) throws Exception {
                return s != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<DrawActivitie>() {
            @Override
            protected void onResponse(boolean success, final DrawActivitie drawActivitie) {
                if (success && drawActivitie != null) {
                    // The stored record with the same pkid decides whether the image must be
                    // downloaded again.
                    DrawActivitie activitie = DrawActivitie.selectHomePageCarActivityModel(drawActivitie.getPkid());
                    if (activitie != null && !TextUtils.isEmpty(activitie.getFilePath())) {
                        String filePath = activitie.getFilePath();
                        File file = new File(filePath);
                        boolean equals = TextUtils.equals(activitie.getImageUrl(), drawActivitie.getImageUrl());
                        boolean equals1 = TextUtils.equals(activitie.getStartDateTime(), drawActivitie.getStartDateTime());
                        boolean equals2 = TextUtils.equals(activitie.getEndDateTime(), drawActivitie.getEndDateTime());
                        boolean equals4 = (activitie.getSort() == drawActivitie.getSort());
                        boolean equals5 = TextUtils.equals(activitie.getUrl(), drawActivitie.getUrl());

                        // If any of image URL, start time, end time, sort or link differs, the
                        // stored file and record are removed. The file then no longer exists, so
                        // the code falls through to download it again.
                        if (!equals || !equals1 || !equals2 || !equals4 || !equals5) {
                            if (file.exists()) {
                                file.delete();
                            }
                            DrawActivitie.deleteHomePageCarActivityModelById(drawActivitie.getPkid());
                        }

                        // An unchanged record with its file present is never downloaded again. It
                        // is only removed when compareToNow is negative for both its start and end
                        // time.
                        if (file.exists()) {
                            String endTime = drawActivitie.getEndDateTime();
                            String startTime = drawActivitie.getStartDateTime();
                            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                                if (StringUtil.compareToNow(startTime) < 0 && StringUtil.compareToNow(endTime) < 0) {
                                    DrawActivitie.deleteHomePageCarActivityModelById(drawActivitie.getPkid());
                                    file.delete();
                                }
                            }

                            return;
                        }
                    }
                    final OkhttpReqAgent wrapper = new OkhttpReqAgent(OkHttpWrapper.getInstance());
                    final String imageUrl = drawActivitie.getImageUrl();
                    // Each download gets a fresh file name, the encrypted current millisecond,
                    // inside the draw-activity directory.
                    String filePath = TuHuCoreInit.getInstance().getDrawActivityPath() + EncryptUtil.encrypt(System.currentTimeMillis() + "");
                    // The path is set before the URL check, but the record is saved only after a
                    // successful download. A stored record therefore always points to a file that
                    // finished downloading.
                    drawActivitie.setFilePath(filePath);

                    if (TextUtils.isEmpty(imageUrl)) {
                        return;
                    }

                    // A phone-sized image URL is preferred, and the original URL is used when the
                    // loader returns an empty one.
                    String imageLoaderPhoneUrl = ImageLoaderUtil
                            .getInstance(TuHuApplication.getInstance())
                            .usePhoneSize(true)
                            .getImageUrl(imageUrl, 0, 0);
                    wrapper.download(TextUtils.isEmpty(imageLoaderPhoneUrl) ? imageUrl : imageLoaderPhoneUrl, filePath, new AjaxFileSuccessCallBack() {
                        @Override
                        public void onSuccess(File obj) {
                            DrawActivitie.saveHomePageCarActivityModelById(drawActivitie);
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                        }
                    });
                } else {
                    // An unsuccessful or null item clears all draw-activity files and records,
                    // again only while the network is available.
                    Application application = service.getApplication();
                    if (application != null && NetworkUtil.isNetworkAvailable(application)) {
                        TuHuADUtil.deleteFile(new File(TuHuCoreInit.getInstance().getDrawActivityPath()));
                        DrawActivitie.delteAllDrawActivitie();
                    }
                }
            }
        });
    }

    private void sendPromotionCode(String userId, String phone) {
        final XGGnetTask task = new XGGnetTask(service);
        AjaxParams params = new AjaxParams();
        // The phone is sent as given. With a null callback the response is not read.
        params.put("phone", phone);
        task.setShowLoading(true);
        task.setCancelable(false);
        task.setShowToast(false);
        task.setRequest(params, "/Action/SendGodPromotionCodeMessageAsync");
        task.setCallBack((XGGnetTask.XGGnetTaskCallBack) null);
        task.execute();
    }

    /**
     * 保存从服务器端拿到的开机图数据
     *
     * @param sharedPreferenceName SP 文件名称
     * @param screenDataList       开机图集合
     */
    private void saveScreenData(String sharedPreferenceName, ArrayList<ScreenData> screenDataList) {
        try {
            TinyDB tinyDB = new TinyDB(service);
            // Reads the list previously cached under the same key so it can be compared with the
            // new one.
            List<ScreenData> cacheDatas = tinyDB.getListObject(sharedPreferenceName, ScreenData.class);

            ArrayList<ScreenData> deleteCacheData = TuHuADUtil.toScreenDataList(cacheDatas);

            // An empty new list deletes the cached files and the key. prepareScreenFiles then
            // finds nothing and returns.
            if (screenDataList == null || screenDataList.isEmpty()) {
                // 删除本地文件
                TuHuADUtil.deleteScreenFiles(deleteCacheData);
                tinyDB.remove(sharedPreferenceName);
            } else if (deleteCacheData.size() == 0) {
                tinyDB.remove(sharedPreferenceName);
                tinyDB.putListObject(sharedPreferenceName, screenDataList);
            } else {
                boolean isNeedDelete = true;
                // Lists of equal size are compared by updatetime index by index, so order matters.
                // For example, cached [A@t1, B@t2] against new [B@t2, A@t1] differ at index 0, so
                // the cache is replaced. A null entry compares as "".
                if (screenDataList.size() == deleteCacheData.size()) {
                    boolean isSameScreenData = true;
                    for (int i = 0; i < screenDataList.size(); i++) {
                        ScreenData cacheData = deleteCacheData.get(i);
                        String oldUpdatedTime = cacheData == null ? "" : deleteCacheData.get(i).getUpdatetime();
                        String newUpdatedTime = screenDataList.get(i) == null ? "" : screenDataList.get(i).getUpdatetime();
                        if (!TextUtils.equals(oldUpdatedTime, newUpdatedTime)) {
                            isSameScreenData = false;
                            break;
                        }
                    }

                    if (isSameScreenData) {
                        isNeedDelete = false;
                    }
                }

                // Lists of different sizes, or any updatetime mismatch, replace the cache and
                // delete all old files. A matching list keeps the cached entries with their
                // existing file paths.
                if (isNeedDelete) {
                    // 删除本地文件
                    TuHuADUtil.deleteScreenFiles(deleteCacheData);
                    tinyDB.remove(sharedPreferenceName);

                    // 保存从服务器拿到的图片和视频地址
                    tinyDB.putListObject(sharedPreferenceName, screenDataList);
                }
            }

            // 下载本地视频和图片
            prepareScreenFiles(sharedPreferenceName);
        } catch (Exception e) {
            // Any exception ends the method, so prepareScreenFiles is skipped for that run.
            e.getMessage();
        }
    }

    /**
     * 准备启动页数据，下载file，创建文件路径
     *
     * @param sharedPreferenceName SP 文件名称
     */
    private void prepareScreenFiles(String sharedPreferenceName) {
        TinyDB tinyDB = new TinyDB(service);

        // The method relies on getListObject returning a list, not null, for a missing key.
        ArrayList<ScreenData> list = tinyDB.getListObject(sharedPreferenceName, ScreenData.class);
        if (list.isEmpty()) {
            return;
        }

        int size = list.size();

        for (int i = 0; i < size; i++) {
            ScreenData screenData = list.get(i);

            if (screenData != null) {
                String filePath = screenData.getFilePath();
                String extraUrl = screenData.getFilesPath();
                // The zip URL is preferred, with the button image as the fallback. Entries with
                // neither are skipped.
                String filesPathUrl = screenData.getZip();

                if (TextUtils.isEmpty(filesPathUrl)) {
                    filesPathUrl = screenData.getButtonImage();
                }

                if (TextUtils.isEmpty(filesPathUrl)) {
                    continue;
                }

                String extensionType = filesPathUrl.substring(filesPathUrl.lastIndexOf("."));

                if (TextUtils.isEmpty(extensionType)) {
                    continue;
                }

                // Only entries without a filePath get a new one, so paths assigned on earlier runs
                // stay stable.
                if (TextUtils.isEmpty(filePath)) {
                    String originAppPath = "";
                    // The file name comes from the encrypted updatetime. When it is empty, the
                    // current millisecond is used instead, which gives a new name on each run.
                    if (TextUtils.isEmpty(screenData.getUpdatetime())) {
                        originAppPath = System.currentTimeMillis() + "";
                    } else {
                        originAppPath = screenData.getUpdatetime();
                    }
                    // Only the exact name "ScreenData" uses the main screen directory. Any other
                    // name, including "HuaWei_ScreenData", uses the HuaWei directory.
                    String filesPath = TextUtils.equals(sharedPreferenceName, "ScreenData") ?
                            TuHuCoreInit.getInstance().getScreenPath() :
                            TuHuCoreInit.getInstance().getHuaWeiScreenPath();
                    String appPath = filesPath + EncryptUtil.encrypt(originAppPath);
                    // For example, directory + encrypt(updatetime) + ".zip" becomes the download
                    // target for that entry.
                    String imgCachePath = appPath + extensionType;
                    screenData.setFilePath(imgCachePath);
                    // Zip entries without an extract location get a folder inside appPath named by
                    // the same encrypted value.
                    if (TextUtils.equals(extensionType, ".zip") && TextUtils.isEmpty(extraUrl)) {
                        extraUrl = appPath + File.separator + EncryptUtil.encrypt(originAppPath);
                        screenData.setFilesPath(extraUrl);
                    }
                }
                // Each entry with a usable URL is passed to TuHuADUtil.downloadScreenFile along
                // with the Service.
                TuHuADUtil.downloadScreenFile(service, screenData);
            }
        }

        // The list is written back with the paths assigned above, so later calls and readers of
        // the key see the same locations.
        tinyDB.putListObject(sharedPreferenceName, list);
    }
}
