/*
 * Supplies the RN engine with bundle configuration and bundle files. requestBundleConfig posts
 * location, app, device, user and already-downloaded package ids to the config service. Its onNext
 * accepts the returned list only when every item declares the same fixed RN version, then saves
 * the list and passes it to updateConfig. updateConfig compares each package's stored version with
 * the new one, registers bundle info with RNEnvMonitor, and collects outdated or missing packages
 * for downloadByPriorityClass, which queues them on a named priority queue. mOldConfig holds the
 * last non-empty config that was applied, and getBundleConfig returns it.
 */
package cn.DorteMex.rn;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.api.ApiUrls;
import app.core.support.AppContextHolder;
import app.zalnevik.DownloadCallback;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ew.http.DownloadMonitor;
import cn.DorteMex.rn.excludebundle.RNFileDownLoadManager;
import cn.DorteMex.rn.excludebundle.RNFileLoader;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.Gson;
import com.dortemex.rn.bundle.BundleManagerInterface;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.bundle.RequestConfigListener;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.model.PackageItemBean;
import com.dortemex.rn.utils.RNBundleFileUtil;

import app.support.DeviceInfoUtils;
import app.download.PriorityDownloadQueue;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import app.location.LocationPrefs;

import net.tsz.afinal.common.service.AppStartService;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.observable.RetryWhenNetworkException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Observer;

import com.google.gson.reflect.TypeToken;

import app.monitor.ExceptionReporter;

import schedulers.RxSchedulers;

import webview.monitor.WebViewMonitor;

/**
 * RN Bundle存储管理
 */
public class RNBundleManager implements BundleManagerInterface {
    private Application mApplication;

    private static final String PUBLIC_BUNDLE = "public";


    /**
     * Starts empty, so getBundleConfig returns an empty string until updateConfig has received a
     * non-empty config.
     */
    private String mOldConfig = "";

    /**
     * Name under which the priority queue used by downloadByPriorityClass is fetched.
     */
    private static final String RN_DOWNLOAD_QUEUE = "rn_bundle";

    public RNBundleManager(Application application) {
        this.mApplication = application;
    }

    @Override
    public void downloadAndUnzipBundle(PackageItemBean packageItemBean) {
        String businessName = packageItemBean.getBusinessName();
        RNFileDownLoadManager.downLoadAndUnzipFile(packageItemBean, new DownloadCallback() {
            @Override
            @SuppressLint("CheckResult")
            public void onSuccess() {

            }


            @Override
            public void onFailed(String errorMsg) {

                String businessName = packageItemBean.getBusinessName();
                String version = packageItemBean.getVersion();

            }
        });
    }

    @Override
    public String getBundleConfig() {
        return mOldConfig;
    }

    @Override
    public String getBizRNSpVersion(String businessName) {
        return RNStorageUtils.getBizPackageVersion(businessName);
    }

    @Override
    public void bundleLoaded(RNPackageInfo info) {
        // The trailing tag is "default" when the engine loaded the default bundle, and empty
        // otherwise.
        RNReportUtils.reportLoadPackage(
                info.getKey(), info.getVersion(), info.getNewVersion(), info.getUseDefault() ? "default" : "");
    }

    @Override
    public void requestBundleConfig() {
        requestBundleConfig(null);
    }

    @Override
    public void updateConfig(String config) {
        // Only a non-empty, changed config replaces mOldConfig. The parsing below still runs on
        // whatever was passed, so the same config passed again is processed again and can queue
        // the same downloads again.
        if (!TextUtils.isEmpty(config) && !config.equals(mOldConfig)) {
            mOldConfig = config;
        }
        //创建Gson对象
        Gson gson = new Gson();
        //gson反序列化集合数据
        Type type = new TypeToken<List<PackageItemBean>>() {
        }.getType();
        // Gson returns null for a null or empty string, which the check below turns into a no-op.
        List<PackageItemBean> list = gson.fromJson(config, type);
        if (list != null && list.size() > 0) {
            List<PackageItemBean> updateList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PackageItemBean packageItemBean = list.get(i);
                // version is read before the new version from the config is recorded, so it still
                // holds the previously stored value.
                String version = RNStorageUtils.getBizPackageVersion(packageItemBean.getBusinessName());
                //更新最新下载的版本
                RNStorageUtils.updateBizNewPackageVersion(packageItemBean.getBusinessName(), packageItemBean.getVersion());
                // Example: stored 1.2, config 1.2 and the file is present, so 1.2 is registered
                // with useDefault false and nothing is downloaded. Stored 1.1, config 1.2 and the
                // file is present, so 1.1 is registered with useDefault true and 1.2 is
                // downloaded. Nothing stored, or no file, so 1.2 is registered with useDefault
                // true and downloaded.
                if (!TextUtils.isEmpty(version) && version.equals(packageItemBean.getVersion()) && checkBundleExist(packageItemBean.getBusinessName())) {
                    //版本一致且本地有Bundle包，则直接使用本地包信息
                    addPackageInfo(packageItemBean, packageItemBean.getVersion(), false);

                } else {
                    //版本不一致或本地无bundle包
                    if (TextUtils.isEmpty(version)) {
                        addPackageInfo(packageItemBean, packageItemBean.getVersion(), true);

                    } else {
                        if (checkBundleExist(packageItemBean.getBusinessName())) {
                            addPackageInfo(packageItemBean, version, true);
                        } else {
                            addPackageInfo(packageItemBean, packageItemBean.getVersion(), true);
                        }
                    }
                    //用在线的进行更新
                    updateList.add(packageItemBean);
                }
            }
            // Downloads are collected during the loop and queued in one pass afterwards.
            downloadByPriorityClass(updateList);
        }

    }

    /**
     * 将要被处理的bundle 按 priorityClass 排入下载队列
     * 公共包的 priorityClass 固定为 0
     *
     * @see PriorityDownloadQueue#enqueue(int, String, PriorityDownloadQueue.FinishCallback)
     */
    private void downloadByPriorityClass(List<PackageItemBean> updateList) {
        if (updateList == null || updateList.isEmpty()) {
            return;
        }

        PriorityDownloadQueue priorityQueue = PriorityDownloadQueue.getInstance(RN_DOWNLOAD_QUEUE);
        int priorityClass = 0;
        for (PackageItemBean packageItemBean : updateList) {
            PackageItemBean bean = packageItemBean;
            if (bean == null) {
                continue;
            }
            // The public bundle always goes into class 0, whatever its configured priorityClass.
            // priorityClass is reassigned on each pass, so no value carries over from the previous
            // bundle.
            if (TextUtils.equals(PUBLIC_BUNDLE, bean.getBusinessName())) {
                priorityClass = 0;
            } else {
                priorityClass = bean.getPriorityClass();
            }

            // The start is recorded under the package URL, which recordDownloadResult uses again
            // when the download ends.
            DownloadMonitor.recordDownloadStart("RN",
                    bean.getBusinessName(),
                    bean.getVersion(), bean.getPackageUrl(), priorityClass);

            // Both the success and the failure callback call finishCallback.onFinished, so the
            // queue is told the task ended whatever the outcome.
            priorityQueue.enqueue(priorityClass, bean.getBusinessName(), finishCallback -> {
                bean.getBusinessName();
                RNFileDownLoadManager.downLoadAndUnzipFile(bean, new DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        DownloadMonitor.recordDownloadResult(bean.getPackageUrl(), true, "解压完成");
                        finishCallback.onFinished();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        String businessName = bean.getBusinessName();
                        String version = bean.getVersion();
                        DownloadMonitor.recordDownloadResult(bean.getPackageUrl(), false, errorMsg);
                        finishCallback.onFinished();
                    }
                });
            });
        }
    }

    /**
     * 判断本地文件 是否存在
     */
    private boolean checkBundleExist(String bundleKey) {
        // Checks the same path that addPackageInfo registers, derived by RNFileLoader from the
        // business name.
        String path = RNFileLoader.getBundlePath(bundleKey);
        return RNBundleFileUtil.fileExits(null, path, null);
    }

    /**
     * version can differ from the package's own version: updateConfig passes the older stored
     * version while that file is still present.
     */
    private void addPackageInfo(PackageItemBean packageItemBean, String version, boolean useDefault) {
        String path = RNFileLoader.getBundlePath(packageItemBean.getBusinessName());
        RNEnvMonitor.getInstance().updateBundle(packageItemBean, path, version, useDefault);
    }

    /**
     * 重新拉取配置
     */
    @Override
    public void requestBundleConfig(final RequestConfigListener listener) {
        // Builds a nested JSON body from location, app, device, package and user data, posts it,
        // and retries network failures through RetryWhenNetworkException, which is constructed
        // with 3.
        Map<String, Object> requestBody = new HashMap<>();

        Map<String, Object> location = new HashMap<>();
        location.put("city", LocationPrefs.getCity(mApplication, ""));
        location.put("province", LocationPrefs.getProvince(mApplication, ""));
        location.put("longitude", LocationPrefs.getLng(mApplication, ""));
        location.put("latitude", LocationPrefs.getLat(mApplication, ""));
        requestBody.put("location", location);

        Map<String, Object> appInfo = new HashMap<>();
        appInfo.put("appVersion", AppContextHolder.getInstance().getAppVersion());
        appInfo.put("buildNumber", AppContextHolder.getBuildCode());
        appInfo.put("packageName", mApplication.getPackageName());
        appInfo.put("engineType", RNBundlePathManager.getInstance().isHermes() ? "hermes" : "");
        requestBody.put("appInfo", appInfo);

        Map<String, Object> deviceInfo = new HashMap<>();
        if (WebViewMonitor.getInstance() != null)
            deviceInfo.put("deviceId", WebViewMonitor.getInstance().getSessionId());
        DeviceInfoUtils.DeviceInfo devInfoUtils = DeviceInfoUtils.collectDeviceInfo(mApplication);
        deviceInfo.put("timezone", devInfoUtils.timezone);
        deviceInfo.put("language", devInfoUtils.language);
        deviceInfo.put("carrier", devInfoUtils.carrier);
        deviceInfo.put("networkType", devInfoUtils.networkType);
        deviceInfo.put("screenHeight", devInfoUtils.screenHeight);
        deviceInfo.put("screenWidth", devInfoUtils.screenWidth);
        deviceInfo.put("manufacturer", devInfoUtils.manufacturer);
        deviceInfo.put("deviceModel", devInfoUtils.deviceModel);
        deviceInfo.put("abi", devInfoUtils.abi);
        deviceInfo.put("osVersion", devInfoUtils.osVersion);
        deviceInfo.put("osType", devInfoUtils.osType);
        requestBody.put("deviceInfo", deviceInfo);

        Map<String, Object> pkgInfo = new HashMap<>();
        // pkgInfo maps each appId from the previously saved config to its last downloaded package
        // id, for example {"appA": {"pkgId": 17}}. Ids of 0 or less are left out, and with no
        // saved config an empty object is sent.
        String configStr = RNStorageUtils.getBundleConfig();
        if (!TextUtils.isEmpty(configStr)) {
            List<PackageItemBean> configList = JsonUtil.parseList(configStr, PackageItemBean.class);
            if (configList != null && configList.size() > 0) {
                for (PackageItemBean packageItemBean : configList) {
                    if (packageItemBean != null && !TextUtils.isEmpty(packageItemBean.getAppId())) {
                        long lastPkgId = RNStorageUtils.getDownLoadedPackageInfoConfig(packageItemBean.getAppId());
                        if (lastPkgId > 0) {
                            Map<String, Long> bundle = new HashMap<>();
                            bundle.put("pkgId", lastPkgId);
                            pkgInfo.put(packageItemBean.getAppId(), bundle);
                        }
                    }
                }
            }
        }
        requestBody.put("pkgInfo", pkgInfo);

        Map<String, Object> user = new HashMap<>();
        user.put("userId", UserUtil.getInstance().getUserIdOrEmpty(mApplication));
        requestBody.put("user", user);
        requestBody.put("timestamp", System.currentTimeMillis());
        requestBody.put("appId", "your-app-id");
        // env is set by substring checks on the base URL, made in order, with prod as the result
        // for no match or an empty URL.
        String url = ApiUrls.getBaseUrl(9);
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("qatest")) {
                requestBody.put("env", "qatest");
            } else if (url.contains("internal.example")) {
                requestBody.put("env", "work");
            } else {
                requestBody.put("env", "prod");
            }
        } else {
            requestBody.put("env", "prod");
        }
        requestBody.put("namespace", "default");
        // A swimlane is sent only in test mode, and only when a non-empty value has been stored.
        if (AppContextHolder.isTestMode() && !TextUtils.isEmpty(SpUtil.getString("swimlane_all", ""))) {
            requestBody.put("swimlane", SpUtil.getString("swimlane_all", ""));
        }
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(requestBody));
        // Both subscription and delivery use RxSchedulers.scheduler(), so onNext, and updateConfig
        // through it, run there rather than on the calling thread.
        RetrofitManager.getInstance(23).createService(AppStartService.class)
                .getOtterRNPackageConfig(body)
                .subscribeOn(RxSchedulers.scheduler())
                .observeOn(RxSchedulers.scheduler())
                .retryWhen(new RetryWhenNetworkException(3))
                .subscribe(new Observer<Response<List<PackageItemBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Response<List<PackageItemBean>> listResponse) {
                        // The list is accepted only if every item has a non-empty rnVersion equal
                        // to the fixed version string, and one empty or different value rejects
                        // the whole list. Because every item must match that constant, rnVersion
                        // ends as the constant. Example: ["0.72.5", "0.72.5"] is accepted, while
                        // ["0.72.5", ""] is rejected at the second item.
                        boolean useNewConfig = true;
                        String rnVersion = "";
                        //校验返回的RN版本与依赖的版本是否一致
                        if (listResponse != null && listResponse.getData() != null && listResponse.getData().size() > 0) {
                            for (PackageItemBean item : listResponse.getData()) {
                                if (TextUtils.isEmpty(item.getRnVersion())) {
                                    useNewConfig = false;
                                    break;
                                } else if (!TextUtils.equals(item.getRnVersion(), "0.72.5")) {
                                    useNewConfig = false;
                                    break;
                                } else {
                                    if (TextUtils.isEmpty(rnVersion)) {
                                        rnVersion = item.getRnVersion();//取一个参考值
                                        continue;
                                    }
                                    if (TextUtils.equals(rnVersion, item.getRnVersion())) {
                                        //RN版本一致，继续保存本地
                                        rnVersion = item.getRnVersion();//取一个参考值
                                        continue;
                                    } else {
                                        //列表中RN版本存在区别，保留原来的
                                        useNewConfig = false;
                                        break;
                                    }
                                }
                            }
                        }
                        // An empty or null list leaves useNewConfig true but still fails this
                        // check, so it goes to the failure branch.
                        if (useNewConfig && listResponse != null && listResponse.getData() != null && listResponse.getData().size() > 0) {
                            String configJson = new Gson().toJson(listResponse.getData());
                            int code = listResponse.getCode();
                            String message = listResponse.getMessage();

                            // The config is saved before updateConfig runs, so the next request
                            // can read it for pkgInfo. The status flag is set true before the
                            // listener is told of success.
                            RNStorageUtils.saveBundleConfig(configJson);
                            RNStorageUtils.saveRNSdkVersion(rnVersion);
                            RNEnvMonitor.getInstance().setBundleConfigStatus(true);
                            updateConfig(configJson);
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            // A rejected list leaves the previously saved config in storage
                            // unchanged.
                            RNEnvMonitor.getInstance().setBundleConfigStatus(false);
                            //上报配置版本异常
                            ExceptionReporter.logErrorStep("RN", "RN配置信息检测", "RN配置信息版本不对", JsonUtil.toJson(listResponse.getData()));
                            if (listener != null) {
                                listener.onFail();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Once the retries run out, network errors end here with the same status
                        // flag and listener failure as a rejected list, but no ExceptionReporter
                        // entry.
                        String message = e.getMessage();
                        RNEnvMonitor.getInstance().setBundleConfigStatus(false);
                        if (listener != null) {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
