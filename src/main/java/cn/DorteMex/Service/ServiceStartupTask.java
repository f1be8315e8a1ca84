/*
 * Runs background startup work for an Android Service, choosing one job from an integer "key" in a
 * Bundle. Jobs fetch data over HTTP with RxJava, then store results in local stores, preferences
 * or caches, or hand them to tracking. The welcome-ad path has three steps: fetchWelcomeAds gets
 * the ad list, updateScreenData replaces the stored list when it has changed, and cacheScreenFiles
 * gives each entry a local file path and saves it through ScreenDataHelper. The held Service is
 * the shared context for stores, broadcasts and preferences. Apart from the Service, no state is
 * kept between jobs.
 */
package cn.DorteMex.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import base.api.home.FuelRecordApi;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.abtest.ABData;
import cn.DorteMex.abtest.ABDatas;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.abtest.ABTestUtils;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ScreenData;
import cn.DorteMex.domain.WelcomeAdsBean;
import cn.DorteMex.domain.popup.PopupPageBean;
import cn.DorteMex.domain.popup.PopupPageData;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.popup.model.PopupService;
import cn.DorteMex.ui.TuHuAppStartNetReqManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.MmkvStore;
import cn.DorteMex.util.LocalDataStore;
import cn.DorteMex.util.HashUtil;
import cn.DorteMex.util.RxTransformers;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.ChannelUtil;

import cn.dortemex.baseutility.util.JsonUtil;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.common.service.MemberCenterService;
import net.tsz.afinal.http.AjaxFileSuccessCallBack;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import tracking.TrackingManager;

public class ServiceStartupTask implements StartupTask {

    /**
     * Context for every job. It is set once in the constructor and used for local stores,
     * preferences, LocalBroadcastManager and the application context.
     */
    private Service service;

    public ServiceStartupTask(Service service) {
        this.service = service;
    }

    /**
     * Factory that returns the task as the StartupTask interface and wraps the given Service.
     */
    public static StartupTask create(Service service) {
        return new ServiceStartupTask(service);
    }

    @Override
    public void dispatch(Bundle bundle) {
        // A null bundle does nothing, so callers must always pass a bundle to get any work done.
        if (bundle == null) {
            return;
        }
        // A bundle without "key" reads as 0, so it goes to the car refresh below and needs only
        // "userId".
        final int action = bundle.getInt("key", 0);
        switch (action) {
            case 0:
            case 5:
                scheduleRefreshCar(bundle.getString("userId"));
                break;
            case 8:
                fetchWelcomeAds("origin");
                break;
            case 52:
                fetchWelcomeAds(AppContextHolder.getAppChannel());
                break;
            case 51:
                cacheScreenFiles("ScreenData");
                break;
            case 59:
                cacheScreenFiles("HuaWei_ScreenData");
                break;
            case 12:
                downloadImportantApis();
                break;
            case 13:
                fetchMemberPlusInfo();
                break;
            case 14:
                fetchPopupPages();
                break;
            case 10:
                // The upload only subscribes and returns, so requestAbTestResult runs straight
                // away without waiting for the upload's response.
                uploadAbTestGroups();
                TuHuAppStartNetReqManager.getInstance().requestAbTestResult();
                break;
            case 44:
                prefetchPlusState();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the stored ScreenData list under the given key, fills in any missing local file paths,
     * saves each usable entry through ScreenDataHelper, and writes the list back so the new paths
     * persist.
     */
    private void cacheScreenFiles(final String sharedPrefKey) {
        final LocalDataStore localDataStore = new LocalDataStore<>(service);
        List<ScreenData> screenData = localDataStore.getList(sharedPrefKey, ScreenData.class);
        if (screenData.isEmpty()) {
            return;
        }
        int screenDataSize = screenData.size();
        for (int i = 0; i < screenDataSize; i++) {
            final ScreenData screenDataBean = screenData.get(i);
            if (screenDataBean == null) {
                continue;
            }
            String filePath = screenDataBean.getFilePath();
            String filePathFolder = screenDataBean.getFilesPath();
            // The zip URL wins. The button image is used only when there is no zip, and entries
            // with neither are skipped and left unsaved.
            String fileUrl = screenDataBean.getZip();
            if (TextUtils.isEmpty(fileUrl)) {
                fileUrl = screenDataBean.getButtonImage();
            }
            if (TextUtils.isEmpty(fileUrl)) {
                continue;
            }
            // The suffix runs from the last dot to the end. For "x/y/ad.zip" it is ".zip", and for
            // "x/y/btn.png" it is ".png".
            String suffix = fileUrl.substring(fileUrl.lastIndexOf("."));
            if (TextUtils.isEmpty(suffix)) {
                continue;
            }
            // Paths are made only once. An entry that already has a filePath keeps it and is saved
            // again as it is.
            if (TextUtils.isEmpty(filePath)) {
                String updatetime = screenDataBean.getUpdatetime();
                if (TextUtils.isEmpty(updatetime)) {
                    // With no updatetime, the current millisecond count is hashed instead, so that
                    // entry's path changes on each call.
                    updatetime = System.currentTimeMillis() + "";
                }
                String directory;
                // The "ScreenData" key uses the ad directory and any other key uses the alternate
                // directory. For updatetime "t", the file becomes adDir + hash("t") + ".zip".
                if (TextUtils.equals(sharedPrefKey, "ScreenData")) {
                    directory = AppContextHolder.getFileCache()
                            .getAdDir() + HashUtil.hash(updatetime);
                } else {
                    directory = AppContextHolder.getFileCache()
                            .getHwadDir() + HashUtil.hash(updatetime);
                }
                screenDataBean.setFilePath(directory + suffix);
                // Only zips get an unpack folder: directory + separator + hash(updatetime). An
                // existing folder path is kept.
                if (TextUtils.equals(suffix, ".zip") && TextUtils.isEmpty(filePathFolder)) {
                    screenDataBean.setFilesPath(directory
                            + File.separator + HashUtil.hash(updatetime));
                }
            }
            ScreenDataHelper.saveScreenData(service, screenDataBean);
        }
        // Writes the whole list back, including skipped entries, so the store keeps the paths that
        // were just set.
        localDataStore.putList(sharedPrefKey, screenData);
    }

    /**
     * Downloads the list to a temporary path, then swaps it into place only on success, so a
     * failed download leaves the old file as it was.
     */
    private void downloadImportantApis() {
        final String path =
                AppContextHolder.getFileCache().getApisDir() + "important_apis.txt";
        final File file = new File(path);
        OkhttpReqAgent agent = new OkhttpReqAgent(OkHttpWrapper.getResClient());
        String filePath = path;
        // getPath ends with the file name, so the index is positive whenever the directory prefix
        // is non-empty, and the download then goes to a ".temp" file next to the final path.
        if (file.getPath().lastIndexOf("important_apis.txt") > 0) {
            filePath = path + ".temp";
        }
        agent.download("https://img1.cdn.example/important_apis.txt?v="
                        + System.currentTimeMillis() / (1000 * 60),
                filePath, new AjaxFileSuccessCallBack() {
                    @Override
                    public void onSuccess(File tempFile) {
                        // The old file is deleted before the rename, so the renamed file can take
                        // the final path.
                        if (file.exists()) {
                            ScreenDataHelper.deleteFile(file);
                        }
                        tempFile.renameTo(new File(path));
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {

                    }
                });
    }

    /**
     * Loads the user's vehicles and picks and saves a default car. The userId argument is not read
     * here.
     */
    private void refreshDefaultCar(final String userId) {
        final Intent intent = new Intent();
        intent.setAction("cn.tuHu.android.ChangeDefaultCar");
        intent.putExtra("type", 0);
        // Broadcasts type 0 before the request, and type 1 or 2 after a successful response.
        LocalBroadcastManager.getInstance(service).d(intent);
        RetrofitManager.getInstance(9)
                .createService(HomeService.class)
                .getJaldaTiaList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<UserVehicleModel>>>() {
                    @Override
                    protected void onResponse(boolean success,
                                              Response<List<UserVehicleModel>> resp) {
                        // A failed or empty response ends the method with no second broadcast, so
                        // listeners only ever see type 0.
                        if (resp != null && resp.isSuccessful() && resp.getData() != null) {
                            try {
                                // An exception from conversion, selection or saving is swallowed,
                                // so no type 1 or type 2 broadcast follows.
                                List<PriviRaDetailModel> priviRaList =
                                        VehicleDataHelper.toPriviRaDetailList(resp.getData());
                                Intent carIntent = new Intent();
                                if (priviRaList != null
                                        && !priviRaList.isEmpty()) {
                                    //选取一辆作为当前车型
                                    PriviRaDetailModel pickCar =
                                            VehicleDataHelper.pickDefaultCar(priviRaList);
                                    //在此保存车型
                                    VehicleDataHelper.saveCar(pickCar);
                                    carIntent.putExtra("type", 1);
                                } else {
                                    carIntent.putExtra("type", 2);
                                }
                                carIntent.setAction("cn.tuHu.android.ChangeDefaultCar");
                                LocalBroadcastManager.getInstance(service).d(carIntent);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
    }

    @Deprecated
    private void queryMainlineFlow() {

        RetrofitManager.getInstance(8)
                .createService(MaintenanceService.class)
                .getMainlineFlow()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<MaintApiResBean<String>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(MaintApiResBean<String> response) {
                        String tag = "";
                        // An unsuccessful or null response leaves the tag empty, so isInitDone
                        // becomes false. A network error goes to onError, which does nothing, so
                        // the flag stays as it was.
                        if (response != null && response.isSuccessful()) {
                            tag = response.getData();
                        }
                        // True only for the exact tag "MainlineEasy". Any other value, or an empty
                        // one, gives false.
                        HomeState.isInitDone = TextUtils.equals(tag, "MainlineEasy");

                        JSONObject properties = new JSONObject();
                        try {
                            properties.put("nodeName", "保养分流");
                            properties.put("result", tag);
                            EventTracker.getInstance().track("keyNode", properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Skips the request for logged-out users, so their stored plus state stays as it was.
     */
    private void fetchMemberPlusInfo() {
        if (!UserUtil.getInstance().isLoggedIn()) {
            return;
        }
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class)
                .getPlusInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(new CustomFunction(null))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MemberPlusInfo>() {
                    @Override
                    protected void onResponse(boolean success, MemberPlusInfo resp) {
                        // Both stores are updated together on each response, and a null response
                        // counts as non-plus in both.
                        if (resp != null) {
                            MyCenterUtil.setUserState(resp.isPlus());
                            EventTracker.getInstance().setMemberPlus(resp.isPlus());
                        } else {
                            MyCenterUtil.setUserState(false);
                            EventTracker.getInstance().setMemberPlus(false);
                        }
                    }
                });

    }

    /**
     * Stores the popup pages as JSON in the multi-process store under "popup_pages", where other
     * processes can read them.
     */
    private void fetchPopupPages() {
        RetrofitManager.getInstance(1)
                .createService(PopupService.class)
                .getPopupPage(1)
                .compose(RxTransformers.applyDefaultSchedulers())
                .subscribe(new CommonMaybeObserver<PopupPageData>() {
                    @Override
                    protected void onResponse(PopupPageData resp) {
                        // A null response leaves the old value. A null or empty page list writes
                        // an empty string, which clears pages cached earlier.
                        if (resp != null) {
                            JsonUtil.toJson(resp);
                            List<PopupPageBean> bean = resp.getPopupPages();
                            if (bean != null && !bean.isEmpty()) {
                                MmkvStore.getInstance().putMultiProcess("popup_pages", JsonUtil.toJson(bean));
                            } else {
                                MmkvStore.getInstance().putMultiProcess("popup_pages", "");
                            }
                        }
                    }
                });
    }

    /**
     * Swaps the stored ad list for the network list when the two differ, deletes old files when
     * needed, and then caches paths for whatever list is stored.
     */
    private void updateScreenData(String sharedPrefKey, ArrayList<ScreenData> netData) {
        try {
            LocalDataStore localDataStore = new LocalDataStore<>(service);
            //本地保存的启动页广告的数据
            final ArrayList<ScreenData> localData =
                    ScreenDataHelper.copyList(localDataStore.getList(sharedPrefKey, ScreenData.class));
            if (netData != null && !netData.isEmpty()) {
                if (localData != null && localData.size() != 0) {
                    // A size difference alone counts as changed. When sizes match, entries are
                    // compared pairwise by updatetime. For example, two local and two network
                    // entries whose times both match cause no replacement.
                    boolean hasUpdatedTime = (netData.size() != localData.size());
                    //判断启动页图片是否需要更新,根据后台返回的updatetime
                    if (!hasUpdatedTime) {
                        for (int i = 0; i < netData.size(); i++) {
                            String updatetimeLocal = localData.get(i) == null ? "" : localData.get(i).getUpdatetime();
                            String updatetimeNet = netData.get(i) == null ? "" : netData.get(i).getUpdatetime();
                            if (!TextUtils.equals(updatetimeLocal, updatetimeNet)) {
                                hasUpdatedTime = true;
                                break;
                            }
                        }
                    }
                    if (hasUpdatedTime) {
                        // Old files are deleted before the list is replaced, because the new
                        // entries carry no paths to them.
                        ScreenDataHelper.deleteFiles(localData);
                        localDataStore.remove(sharedPrefKey);
                        localDataStore.putList(sharedPrefKey, netData);
                    }
                } else {
                    localDataStore.remove(sharedPrefKey);
                    localDataStore.putList(sharedPrefKey, netData);
                }
            } else {
                //要删本地缓存的图片文件
                ScreenDataHelper.deleteFiles(localData);
                // An empty network list clears both the files and the stored list. The
                // cacheScreenFiles call after this then finds nothing to do.
                localDataStore.remove(sharedPrefKey);
            }
            //缓存启动页图片到本地保存的路径
            cacheScreenFiles(sharedPrefKey);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * The store key is picked from the channel, and a channel-specific value is sent to the server
     * only for channels that containsHuodong accepts.
     */
    private void fetchWelcomeAds(final String channel) {
        final String sharedPrefKey =
                ChannelUtil.containsHuodong(channel)
                        ? "HuaWei_ScreenData"
                        : "ScreenData";
        String hch =
                ChannelUtil.containsHuodong(channel)
                        ? ChannelUtil.getChannel(service.getApplication())
                        : "";
        FuelRecordApi.getWelcomeAds(hch)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WelcomeAdsBean>() {
                    @Override
                    protected void onResponse(boolean success, WelcomeAdsBean resp) {
                        if (success && resp != null) {
                            List<ScreenData> list = resp.getScreenData();
                            // Casts the list to ArrayList for updateScreenData.
                            ArrayList<ScreenData> netData = (ArrayList<ScreenData>) list;
                            // An empty ad list from the server deletes the whole ad directory for
                            // that channel and its stored list. It does not go through
                            // updateScreenData.
                            if (netData == null || netData.size() == 0) {
                                String path_ = ChannelUtil.containsHuodong(channel)
                                        ? AppContextHolder.getFileCache().getHwadDir()
                                        : AppContextHolder.getFileCache().getAdDir();
                                ScreenDataHelper.deleteFile(new File(path_));
                                new LocalDataStore<>(service).remove(sharedPrefKey);
                            } else {
                                updateScreenData(sharedPrefKey, netData);
                            }
                        }
                        // This runs even when the request fails. It launches a bundle with key 8,
                        // the key that dispatch sends to fetchWelcomeAds("origin").
                        if (ChannelUtil.containsHuodong(channel)) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("key", 8);
                            BundleLauncher.start(service.getApplicationContext(), bundle);
                        }
                    }
                });
    }

    /**
     * Uploads the stored A/B test names. The server's group data is saved before the tracking
     * steps.
     */
    private void uploadAbTestGroups() {
        ArrayList<String> testNames = ABTestManager.getInstance(service).getAbNames();
        // With no test names, no request is made and the last-upload time is not updated.
        if (testNames.isEmpty()) {
            return;
        }
        RetrofitManager.getInstance(1)
                .createService(HomeService.class)
                .updataAbGroupName(testNames)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(new CustomFunction(null))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ABDatas>() {
                    @Override
                    protected void onResponse(boolean success, ABDatas resp) {
                        if (success && resp != null) {
                            // The data is saved even if its test list is null. Tracking and the
                            // upload timestamp happen only when the list is present.
                            ABTestUtils.saveABDatas(resp, service);
                            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                            List<ABData> tests = resp.getAbDataList();
                            if (tests == null) {
                                return;
                            }
                            json.put("tests", JSON.toJSON(tests));
                            TrackingManager.getInstance().trackClick("abtesting", json.toJSONString());
                            EventTracker.getInstance().trackAbTest(tests);
                            // The timestamp is written only after a successful response that has a
                            // test list.
                            PreferenceUtil2.putLong(service, "abTestingUploadLastTime", System.currentTimeMillis());
                        }
                    }
                });
    }

    /**
     * An empty userId schedules nothing, so no broadcast of any type is sent.
     */
    private void scheduleRefreshCar(final String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // A new Timer thread is created per call, and refreshDefaultCar runs on it after 3
        // seconds. The timer is cancelled once the task has run, which ends its thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    refreshDefaultCar(userId);
                } finally {
                    timer.cancel();
                }
            }
        }, 3 * 1000);
    }

    /**
     * Loads the plus state once, without blocking the caller. The returned value is discarded, so
     * only the effects of loadPlusState remain.
     */
    private void prefetchPlusState() {
        // loadPlusState runs on the computation scheduler when subscribed.
        io.reactivex.Observable.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() {
                        return EventTracker.getInstance().loadPlusState();
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe();
    }
}
