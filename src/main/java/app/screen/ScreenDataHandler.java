/*
 * Runs background jobs for a Service. onMessage reads an int "key" from a Bundle and dispatches to
 * one job: broadcasting whether the user has a car, refreshing splash-screen ad data and
 * downloading its files, downloading an API list file, refreshing the Plus membership flag, or
 * uploading A/B test groups. Several jobs start a network request and finish in its callback,
 * where results go into LocalStore, static flags or local broadcasts. Ad data flows from
 * loadWelcomeAds to syncScreenData to prepareScreenFiles. Together they keep the list stored under
 * one of two keys in step with the files it points to.
 */
package app.screen;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.abtest.AB;
import cn.DorteMex.abtest.ABDatas;
import cn.DorteMex.abtest.ABTestStorage;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ScreenData;
import cn.DorteMex.domain.WelcomeAdsBean;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.EncryptUtil;
import cn.DorteMex.util.LocalStore;
import cn.DorteMex.util.TextUtil;

import cn.dortemex.baseutility.util.JsonUtil;

import app.core.support.AppContextHolder;

import app.vehicle.VehicleRepository;

import callback.ResultCallback2;

import app.store.api.WelcomeAdsApi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Observer;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.common.service.MemberCenterService;
import net.tsz.afinal.http.AjaxFileSuccessCallBack;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

public class ScreenDataHandler implements BundleHandler {
    /**
     * Used as the Context for LocalStore, local broadcasts and job scheduling in every job below.
     */
    public Service service;
    public ScreenDataHandler(Service service){
        this.service = service;
    }
    /**
     * Factory that returns the handler typed as its BundleHandler interface.
     */
    public static BundleHandler create(Service service){
        return new ScreenDataHandler(service);
    }

    @Override
    public void onMessage(Bundle bundle) {
        if( null == bundle ){
            return;
        }
        // A Bundle without "key" reads as 0 and so takes the car-broadcast branch, which returns
        // at once when "userId" is missing.
        int key = bundle.getInt("key",0);
        switch (key) {
            case 5:
            case 0:
                String userId = bundle.getString("userId");
                delayBroadcastCar(userId);
                break;
            // Key 8 refreshes ads for the literal channel "origin", while key 52 uses the app's
            // own channel. The channel decides both the storage key and the city sent with the
            // request.
            case 8:
                loadWelcomeAds("origin");
                break;
            case 13:
                fetchPlusInfo();
                break;
            case 14:
                reserved();
                break;
            // Keys 51 and 59 only process ad data that is already stored; they make no request for
            // new data.
            case 51:
                prepareScreenFiles("ScreenData");
                break;
            case 52:
                loadWelcomeAds(AppContextHolder.getAppChannel());
                break;
            case 59:
                prepareScreenFiles("HuaWei_ScreenData");
                break;
            case 12:
                downloadImportantApis();
                break;
            case 44:
                checkPlusStatus();
                break;
            case 10:
                uploadAbTestGroups();
                break;
            default:
                break;
        }
    }

    public final void reserved(){

    }

    /**
     * @param user 用户id
     * 判断用户g当前是否有默认爱车
     */
    public final void broadcastDefaultCar(final String user){
        // Listeners first get type 0 at once. They then get type 1 when the loaded vehicles
        // contain a car, or type 2 when they do not, all under the same action. If loading fails,
        // type 0 is the only broadcast.
        Intent intent = new Intent();
        intent.setAction("cn.tuHu.android.ChangeDefaultCar");
        intent.putExtra("type", 0);
        LocalBroadcastManager.getInstance(service)
                .sendBroadcast(intent);

        VehicleRepository repository = new VehicleRepository(AppContextHolder.getContext());
        repository.loadUserVehicles("ALL", true, new ResultCallback2<List<VehicleModel>>() {
            @Override
            public void onFailure(String errorMessage) {
                TextUtil.nullToEmpty(errorMessage);
            }
            @Override
            public void onSuccess(List<VehicleModel> vehicles) {
                try {
                    Intent intent = new Intent();
                    if( !JaldaTiaUtil.hasCar(vehicles) ){
                        intent.putExtra("type", 2);
                    } else {
                        intent.putExtra("type", 1);
                    }
                    intent.setAction("cn.tuHu.android.ChangeDefaultCar");
                    LocalBroadcastManager.getInstance(service)
                            .sendBroadcast(intent);
                } catch (Exception e){
                    DTReportAPI.reportException(e, null);
                }
            }
        });
    }

    /**
     * 准备启动时数据
     */
    public final void prepareScreenFiles(String moduleType) {
        // Works on the list stored under moduleType. Each usable entry gets a local path if it has
        // none and its download is started, then the whole list is saved back so the assigned
        // paths are reused later.
        ArrayList<ScreenData> localData;
        LocalStore<ScreenData> screenDatas = new LocalStore<>(this.service);
        localData = screenDatas.getList(moduleType, ScreenData.class);
        if( localData.isEmpty() ){
            return;
        }

        for (int i = 0, size = localData.size(); i < size; i++) {
            // 遍历所有数据
            ScreenData data = localData.get(i);
            if( null == data ){
                continue;
            }
            String path = data.getFilePath();
            String filesPath = data.getFilesPath();
            String url = data.getZip();
            if( TextUtils.isEmpty(url) ){
                // 兼容网页开机图类型
                url = data.getButtonImage();
            }
            if( TextUtils.isEmpty(url) ){
                continue;
            }
            // The extension is everything from the last dot, so ".../splash.zip" gives ".zip" and
            // ".../a.png" gives ".png".
            String extension = url.substring(url.lastIndexOf("."));
            if( TextUtils.isEmpty(extension) ){
                continue;
            }
            // A path is assigned only once: an entry saved with a path keeps it, and later calls
            // download to the same place.
            if( TextUtils.isEmpty(path) ){

                String version;
                if( TextUtils.isEmpty(data.getUpdatetime()) ){
                    version = System.currentTimeMillis() + "";
                } else {
                    version = data.getUpdatetime();
                }
                // The name is EncryptUtil.md5 of the update time, or of the current millis when
                // that is empty. It goes under getAdDir for "ScreenData" and under getHwadDir for
                // any other moduleType, so entries with equal update times share a path.
                path = (TextUtils.equals(moduleType, "ScreenData") ?
                        AppContextHolder.getFileCache().getAdDir() : AppContextHolder.getFileCache().getHwadDir()) + EncryptUtil.md5(version);
                data.setFilePath(path + extension);
                // Only zip entries get a filesPath, named by the same hash: the archive becomes
                // <dir>/<hash>.zip and filesPath becomes <dir>/<hash>/<hash>.
                if( TextUtils.equals(extension, ".zip") && TextUtils.isEmpty(filesPath) ){
                    filesPath = path + File.separator + EncryptUtil.md5(version);
                    data.setFilesPath(filesPath);
                }
            }

            FileUtil.downloadScreenData(this.service, data);
        }
        // Saving after the loop keeps the paths set above. Without it, an entry with an empty
        // update time would get a new time-based name on every call.
        screenDatas.saveList(moduleType, localData);
    }

    /**
     * onSuccess deletes the current file at filepath and renames the download onto it. onFailure
     * does nothing, so the existing file is not touched on that path.
     */
    public final void downloadImportantApis(){
        final String filepath = AppContextHolder.getFileCache().getApisDir() + "important_apis.txt";
        final File file = new File(filepath);
        final OkhttpReqAgent agent = new OkhttpReqAgent(OkHttpWrapper.getResClient());

        String path = filepath;
        // This check is true when the name follows a directory. With a real data dir the
        // download goes to a temp file next to filepath.
        if (file.getPath().lastIndexOf("important_apis.txt") > 0) {
            path += ".temp";
        }
        // The v parameter is the current time in whole minutes (millis / 60000). Requests within
        // the same minute use the same URL, and later ones use a new URL.
        agent.download("https://img1.static.example/important_apis.txt?v=" + System.currentTimeMillis() / (1000 * 60), path, new AjaxFileSuccessCallBack() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(File file2) {
                if (file.exists()) {
                    FileUtil.deleteFile(file);
                }
                file2.renameTo(new File(filepath));
            }
        });
    }

    /**
     * Sets TuHuStateManager.isMainlineEasy from the server's answer and tracks that answer as a
     * "keyNode" event. onError is empty, so a failed request leaves the flag as it was.
     */
    @Deprecated
    public final void fetchMainlineFlow() {
        RetrofitManager.getInstance(8).createService(MaintenanceService.class)
                .getMainlineFlow()
                .subscribeOn(RxSchedulers.ioScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<MaintApiResBean<String>>() {
                    @Override
                    public void onNext(MaintApiResBean<String> response) {
                        String result = "";
                        // A failed or null response counts as result "", which sets the flag false
                        // and is still tracked.
                        if (null != response && response.isSuccessful()) {
                            result = response.getData();
                        }
                        TuHuStateManager.isMainlineEasy = TextUtils.equals(result, "MainlineEasy");
                        // 上报埋点
                        JSONObject object = new JSONObject();
                        try {
                            object.put("nodeName", "保养分流");
                            object.put("result", result);
                            EventTracker.getInstance().trackEvent("keyNode", object);
                        } catch (JSONException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * 初始化Plus会员状态
     */
    public final void fetchPlusInfo() {
        // Only logged-in users are queried; for anyone else the Plus flags are left untouched. The
        // request body is JSON of the form {"UserId": id}.
        if(UserUtil.getInstance().isLoggedIn()) {
            /**
             * 参数
             */
            Map<String, Object> requestMap = new HashMap<>();
            //用户id
            requestMap.put("UserId", UserUtil.instance.getUserId(AppContextHolder.getContext()));
            //声明请求的字符串
            String strEntity = JsonUtil.toJson(requestMap);

            //传递请求体 requestBody
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
            RetrofitManager.getInstance(9).createService(MemberCenterService.class)
                    .getPlusInfoGateWay(requestBody)
                    .subscribeOn(RxSchedulers.ioScheduler())
                    .replay(new CustomFunction(null))
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new BaseObserver<Response<PlusInfo>>() {
                        @Override
                        public void onResponse(boolean isSuccess, Response<PlusInfo> lastResponse) {
                            // A failed response or missing data sets the flag false in both
                            // MyCenterUtil and EventTracker, so an error clears a Plus status set
                            // earlier.
                            if(isSuccess && lastResponse != null && lastResponse.getData() != null){
                                MyCenterUtil.setMemberPlus(lastResponse.getData().isMemberPlus());
                                EventTracker.getInstance().setMemberPlus(lastResponse.getData().isMemberPlus());
                            }else{
                                MyCenterUtil.setMemberPlus(false);
                                EventTracker.getInstance().setMemberPlus(false);
                            }
                        }
                    });

        }
    }

    /**
     * 比对新旧数据
     */
    public final void syncScreenData(String localKey,ArrayList<ScreenData> responseData) {
        try {
            LocalStore<ScreenData> screenDatas = new LocalStore<>(this.service);
            ArrayList<ScreenData> items =  screenDatas.getList(localKey, ScreenData.class);
            // Stored entries pass through FileUtil.filterExpiredScreenData before any comparison,
            // so the files deleted below are those of the filtered list.
            ArrayList<ScreenData> localData = FileUtil.filterExpiredScreenData(items);
            if( null == responseData || responseData.isEmpty() ){
                // 请求服务器成功,数据为空,清空本地
                FileUtil.deleteScreenDataList(localData);
                screenDatas.remove(localKey);
            } else if( null == localData || localData.size() == 0 ){
                // 本地没有数据,保存新数据
                screenDatas.remove(localKey);
                screenDatas.saveList(localKey, responseData);
            } else {
                // 同步本地新旧数据
                boolean shouldChange;
                // The lists differ when their sizes differ or when any position holds a different
                // update time. Order matters: stored times [t1, t2] against server times [t2, t1]
                // count as a change.
                shouldChange = responseData.size() != localData.size();
                if( !shouldChange ){
                    for( int i = 0; i < responseData.size(); i++ ){
                        String localUpdateTime = "";
                        // A null entry on either side compares as "".
                        if (localData.get(i) != null) {
                            localUpdateTime = localData.get(i).getUpdatetime();
                        }
                        String serverUpdateTime = "";
                        if (responseData.get(i) != null) {
                            serverUpdateTime = responseData.get(i).getUpdatetime();
                        }
                        if( !TextUtils.equals(localUpdateTime, serverUpdateTime) ){
                            shouldChange = true;
                            break;
                        }
                    }
                }
                // When nothing differs, the stored list is left as it was, and prepareScreenFiles
                // below still runs over it.
                if( shouldChange ){
                    // 新旧数据有差异,保存新数据,并删除文件夹
                    FileUtil.deleteScreenDataList(localData);
                    screenDatas.remove(localKey);
                    screenDatas.saveList(localKey, responseData);
                }
            }
            // 同步完成开始预处理
            prepareScreenFiles(localKey);
        } catch (Exception e){
            // Any exception, including one from prepareScreenFiles, is reported here and not
            // rethrown.
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * 拉取开屏广告数据
     */
    public final void loadWelcomeAds(final String channel) {
        final String key;
        // Channels for which ChannelUtil.isHuaweiChannel is true use the second storage key and
        // send ChannelUtil.getChannelInfo as the city. Every other channel uses "ScreenData" and
        // an empty city.
        if( ChannelUtil.isHuaweiChannel(channel) ){
            key = "HuaWei_ScreenData";
        } else {
            key = "ScreenData";
        }
        final String city;
        if( ChannelUtil.isHuaweiChannel(channel) ){
            // 华为渠道
            city = ChannelUtil.getChannelInfo(this.service.getApplication());
        } else {
            city = "";
        }
        WelcomeAdsApi.fetchScreenData(city)
                .subscribeOn(RxSchedulers.ioScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<WelcomeAdsBean>() {
                    @Override
                    public void onResponse(boolean isSuccess, WelcomeAdsBean lastResponse) {
                        if ( isSuccess && null != lastResponse ) {
                            lastResponse.getScreenData();
                            ArrayList<ScreenData> responseData = (ArrayList<ScreenData>) lastResponse.getScreenData();
                            // An empty list in a successful response deletes the channel's whole
                            // ad directory and its stored entry, without going through
                            // syncScreenData.
                            if( null == responseData || responseData.size() == 0 ){
                                String path;
                                if( ChannelUtil.isHuaweiChannel(channel) ){
                                    path = AppContextHolder.getFileCache().getHwadDir();
                                } else {
                                    path = AppContextHolder.getFileCache().getAdDir();
                                }
                                FileUtil.deleteFile(new File(path));
                                LocalStore<ScreenData> screenDatas = new LocalStore<>(service);
                                screenDatas.remove(key);
                            }else {
                                syncScreenData(key,responseData);
                            }
                        }
                        // Runs after every response, successful or not. For the channels matched
                        // above, it schedules a job with key 8, the key onMessage maps to
                        // loadWelcomeAds("origin").
                        if( ChannelUtil.isHuaweiChannel(channel) ){
                            Bundle bundle = new Bundle();
                            bundle.putInt("key", 8);
                            JobSchedulerHelper.schedule(service.getApplicationContext(), bundle);
                        }
                    }
                });
    }

    /**
     * 延迟处理该事件
     */
    public final void delayBroadcastCar(final String userId) {
        // An empty userId skips the broadcast entirely.
        if( TextUtils.isEmpty(userId) ){
            return;
        }
        // Each call creates its own Timer. broadcastDefaultCar then runs on that Timer's thread
        // 3000 ms later, so listeners see nothing before then.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                broadcastDefaultCar(userId);
            }
        };
        timer.schedule(task, 3000);
    }

    /**
     * Runs EventTracker.trackInstalledApps on the background scheduler and discards what it
     * returns. subscribe() is called with no callbacks.
     */
    public final void checkPlusStatus() {
        Observable
                .fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() {
                        return EventTracker.getInstance().trackInstalledApps();
                    }
                })
                .subscribeOn(RxSchedulers.backgroundScheduler())
                .subscribe();
    }

    /**
     * Key 10 (the start's AB task): asks for the groups of the tests of ABName and keeps the answer
     * where ABTestManager reads it.
     */
    public final void uploadAbTestGroups() {
        ArrayList<String> abTestGroups = AB.getInstance(service).getTestGroups();
        // 没有ab测试不上传
        if (abTestGroups.isEmpty()) {
            return;
        }
        // Sends the group names through HomeService.updataAbGroupName, off the main thread, and
        // handles the answer on the main scheduler.
        RetrofitManager.getInstance(1).createService(HomeService.class)
                .updataAbGroupName(abTestGroups)
                .subscribeOn(RxSchedulers.ioScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<ABDatas>() {
                    @Override
                    public void onResponse(boolean success, ABDatas result) {
                        // A failed or empty response saves nothing, so ABDatas stored by an
                        // earlier call stay in place.
                        if (success && result != null) {
                            ABTestStorage.saveAbDatas(result, service);
                        }
                    }
                });
    }
}
