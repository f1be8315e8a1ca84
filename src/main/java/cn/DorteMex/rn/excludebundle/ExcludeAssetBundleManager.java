/*
 * Decides how a React Native business bundle, identified by a key, gets ready to load. It either
 * confirms a usable local bundle, starts or waits for a download, or falls back to a bundle packed
 * in the app's assets. excludeAssetBundle is the entry point: an A/B group flag picks between the
 * current flow and oldExcludeAssetBundle. Both return a synchronous OK or FAIL result, or an async
 * marker, and report the outcome through a listener. Async paths run on ExcludeBundleThread and
 * block in waitDownLoad, which polls the package status. reDownLoad finds the key in the stored
 * bundle config and hands the match to RNFileDownLoadManager. Results from reDownLoad,
 * notifySuccess and notifyError are posted to the main thread through one shared Handler, while
 * several direct paths call the listener on the caller's thread.
 */
package cn.DorteMex.rn.excludebundle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.rn.RNInitUtils;
import cn.DorteMex.rn.RNReportUtils;
import cn.DorteMex.rn.RNStorageUtils;
import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.baseutility.util.JsonUtil;

import com.dortemex.ab.ABTuhuManager;
import com.dortemex.rn.bundle.RNPackageDownLoadStatus;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.bundle.RequestConfigListener;
import com.dortemex.rn.bundle.excludeAsset.ExcludeAssetResult;
import com.dortemex.rn.bundle.excludeAsset.ExcludeAssetResult.AsyncExcludeAssetResult;
import com.dortemex.rn.bundle.excludeAsset.ExcludeAssetResult.SyncExcludeAssetResult;
import com.dortemex.rn.bundle.excludeAsset.ExcludeBundleThread;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.model.PackageItemBean;
import com.dortemex.rn.utils.RNBundleFileUtil;

import app.zalnevik.DownloadCallback;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExcludeAssetBundleManager {

    /**
     * Milliseconds slept per polling step in waitDownLoad. Together with MAX_WAIT_ATTEMPTS this
     * bounds a wait to about 5 × 1000 = 5000 ms.
     */
    public static final int LOCK_WAIT_EACH_TIME = 1000;

    /**
     * Number of polling iterations in waitDownLoad, each sleeping LOCK_WAIT_EACH_TIME unless a
     * status event interrupts it.
     */
    public static final int MAX_WAIT_ATTEMPTS = 5;

    /**
     * Bound to the main looper, so successCallBack and errorCallBack deliver listener calls on the
     * UI thread whichever thread finished the work.
     */
    private static Handler handler =new Handler(Looper.getMainLooper());

    /**
     * Holds the A/B result from the latest excludeAssetBundle call; it is overwritten on every
     * call.
     */
    public static boolean bundleAB = false;

    /**
     * RESULT_OK means the bundle can be used now; the listener gets onSuccess directly or posted
     * to the main thread. RESULT_ASYNC means the outcome arrives later through the listener.
     * RESULT_FAIL is returned for an unhandled download status, after a background download is
     * started without notifying the listener. The forced-update check comes before the local-file
     * check, so a local bundle is not used when an update is forced. The listener must be non-null
     * on the paths that call it directly.
     */
    public static ExcludeAssetResult excludeAssetBundle(final Context context, final String key, final boolean isPage, ExcludeAssetResult.ExcludeAssetResultListener reexcludeAssetResultListener) {
        // Read again on every call, so a change of experiment group takes effect on the next load.
        bundleAB = ABTuhuManager.getInstance().isInGroup(ABTestCode.rnLoadBundle);
        if (!bundleAB) {
            return oldExcludeAssetBundle(context,key,isPage, reexcludeAssetResultListener);
        }
        // With local bundles turned off there is nothing to prepare. Success is posted to the main
        // thread, and the caller gets RESULT_OK before the listener runs.
        if (!RNInitUtils.USE_LOCAL) {
            successCallBack(reexcludeAssetResultListener);
            return SyncExcludeAssetResult.RESULT_OK;
        }
        // May be null when no config for this key has been fetched yet; a null value leads to a
        // config request further down.
        final RNPackageInfo rnPackageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(key);
        // 检查是否要强更
        final boolean isForceUpdate = ExcludeAssetBundleUtil.isNeedForceUpdate(rnPackageInfo);

        // 如果要强更新，先去下远程包
        if (isForceUpdate) {
            // Runs on the calling thread. The download itself is done by RNFileDownLoadManager,
            // and its result, or the asset fallback on failure, reaches the listener later.
            reDownLoadBundle(rnPackageInfo, key, context, isPage, reexcludeAssetResultListener);
            return AsyncExcludeAssetResult.RESULT_ASYNC;
        }

        // 本地已有业务包时直接使用
        if (rnPackageInfo != null && RNEnvMonitor.getInstance().checkBundleExist(key)) {
            // Called directly on the caller's thread, unlike notifySuccess, which posts.
            // asyncDownload then refreshes in the background only when the installed version
            // differs from newVersion.
            reexcludeAssetResultListener.onSuccess();
            asyncDownload(key);// 异步下载业务包
            return SyncExcludeAssetResult.RESULT_OK;
        }

        // 尝试使用兜底包
        if (tryLoadFromAsset(context, key, isPage, reexcludeAssetResultListener)) {
            return SyncExcludeAssetResult.RESULT_OK;
        }

        if (rnPackageInfo == null) {
            // The flow continues inside this listener once the config request completes, and the
            // method returns RESULT_ASYNC before any outcome is known.
            RNEnvMonitor.getInstance().getBundleManager().requestBundleConfig(new RequestConfigListener() {
                @Override
                public void onSuccess() {
                    // Read again after the request, because the fetched config can make package
                    // info for the key available.
                    final RNPackageInfo rnPackageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(key);
                    if (rnPackageInfo == null) {
                        // 先尝试使用兜底包
                        if (tryLoadFromAsset(context, key, isPage, reexcludeAssetResultListener)) {
                            return;
                        }
                        notifyError(reexcludeAssetResultListener, "请求配置接口返回异常");
                        return;
                    }
                    RNReportUtils.reportFlow("RN业务场景开始下载包", rnPackageInfo.getKey(), rnPackageInfo.getNewVersion(), "");
                    // Runs on the worker thread because waitForDownLoad blocks with sleeps for up
                    // to about five seconds.
                    ExcludeBundleThread.execute(() -> waitForDownLoad(rnPackageInfo, new ExcludeAssetResult.ExcludeAssetResultListener() {
                        @Override
                        public void onError(String info) {
                            // 重试下载，失败时加载兜底包
                            reDownLoadBundle(rnPackageInfo, key, context, isPage, reexcludeAssetResultListener);
                            // Reported after the retry has been started; the retry's own result
                            // reaches the listener separately.
                            RNReportUtils.reportFlow("RN业务场景等待下载包失败", key, rnPackageInfo.getNewVersion(),
                                            info);
                        }

                        @Override
                        public void onSuccess() {
                            // No version comparison here, unlike the DOWNLOAD_ING branch below,
                            // which downloads again when versions differ.
                            notifySuccess(reexcludeAssetResultListener);
                        }
                    }));
                }

                @Override
                public void onFail() {
                    // 先尝试使用兜底包
                    if (tryLoadFromAsset(context, key, isPage, reexcludeAssetResultListener)) {
                        return;
                    }
                    notifyError(reexcludeAssetResultListener, "请求配置接口返回异常");
                }
            });
            return AsyncExcludeAssetResult.RESULT_ASYNC;
        }
        RNReportUtils.reportFlow("RN业务场景开始下载包", rnPackageInfo.getKey(), rnPackageInfo.getNewVersion(), "");
        // The remaining branches dispatch on the package's current download status.
        RNPackageDownLoadStatus downLoadStatus = rnPackageInfo.getDownLoadStatus();
        // A download is already running, so the code waits for it rather than starting a second
        // one.
        if (downLoadStatus == RNPackageDownLoadStatus.DOWNLOAD_ING) {
            ExcludeBundleThread.execute(() -> {
                RNReportUtils.reportFlow("RN业务场景等待下载包", key, rnPackageInfo.getNewVersion(), "");
                waitForDownLoad(rnPackageInfo, new ExcludeAssetResult.ExcludeAssetResultListener() {
                    @Override
                    public void onError(String info) {
                        // 重试下载，失败时加载兜底包
                        reDownLoadBundle(rnPackageInfo, key, context, isPage, reexcludeAssetResultListener);
                        RNReportUtils.reportFlow("RN业务场景等待下载包失败", key, rnPackageInfo.getNewVersion(), info);
                    }

                    @Override
                    public void onSuccess() {
                        // 版本一致则直接成功
                        if (TextUtils.equals(rnPackageInfo.getVersion(), rnPackageInfo.getNewVersion())) {
                            notifySuccess(reexcludeAssetResultListener);
                        } else {
                            // 重新下载最新的包，并解压，加载成功
                            reDownLoadBundle(rnPackageInfo, key, context, isPage, reexcludeAssetResultListener);
                        }
                    }
                });
            });
            return AsyncExcludeAssetResult.RESULT_ASYNC;
        } else if (downLoadStatus == RNPackageDownLoadStatus.DOWNLOAD_FAILED) {
            // A download that already failed is retried on the worker thread, with the asset
            // fallback if the retry fails too.
            ExcludeBundleThread.execute(() -> reDownLoadBundle(rnPackageInfo, key, context, isPage, reexcludeAssetResultListener)
            );
            return AsyncExcludeAssetResult.RESULT_ASYNC;
        } else
            // 判断本地文件是否存在
        if (downLoadStatus == RNPackageDownLoadStatus.DOWNLOAD_READY) {
            // The file is used only if it exists at the package path and no forced update is
            // required; otherwise the download is repeated.
            if (RNBundleFileUtil.fileExits(context, rnPackageInfo.getPath(), key) && !ExcludeAssetBundleUtil.isNeedForceUpdate(rnPackageInfo)) {
                reexcludeAssetResultListener.onSuccess();
                return SyncExcludeAssetResult.RESULT_OK;
            }
            // 文件缺失或需要强更时重新下载
            reDownLoadBundle(rnPackageInfo, key, context, isPage, reexcludeAssetResultListener);
            return AsyncExcludeAssetResult.RESULT_ASYNC;
        } else {
            // For any other status the caller gets RESULT_FAIL and the listener is not called. A
            // download starts only when the versions differ.
            asyncDownload(key, context, isPage);//异步启动一次下载
            return SyncExcludeAssetResult.RESULT_FAIL;
        }
    }

    /**
     * The flow used when the A/B group is off. It checks an existing local bundle before the
     * forced update and tries the asset bundle before looking at download status. Its retries go
     * through retryDownLoad, whose failure path has no asset fallback.
     */
    private static ExcludeAssetResult oldExcludeAssetBundle(final Context context, final String key, final boolean isPage, ExcludeAssetResult.ExcludeAssetResultListener reexcludeAssetResultListener) {
        // 判断是否使用的本地包
        if (!RNInitUtils.USE_LOCAL) {
            successCallBack(reexcludeAssetResultListener);
            return SyncExcludeAssetResult.RESULT_OK;
        }

        // 第一步：检查RN包是否存在
        if (RNEnvMonitor.getInstance().checkBundleExist(key)) {
            RNPackageInfo rnPackageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(key);
            // 检查是否要强更
            final boolean isForceUpdate = ExcludeAssetBundleUtil.isNeedForceUpdate(rnPackageInfo);
            // 如果不需要强更，那么就使用当前版本
            if (rnPackageInfo != null && !isForceUpdate) {
                reexcludeAssetResultListener.onSuccess();
                // 异步下载业务包
                asyncDownload(key);
                return SyncExcludeAssetResult.RESULT_OK;
            }
        }

        // 未命中排除名单且 assets 中有兜底包时使用兜底包
        if (!ExcludeAssetBundleUtil.hitExcludeBundle(key) && checkBundleInAsset(context, key)) {
            // Starts a background download only if the installed version differs from newVersion;
            // no listener is attached.
            asyncDownload(key);
            // 打点
            if (isPage) {
                // 页面使用了兜底包
                RNReportUtils.reportFlow("RN页面使用兜底业务包", key);

            } else {
                // 模块使用了兜底包
                RNReportUtils.reportFlow("RN模块使用兜底业务包", key);
            }
            // 使用 assets 中的兜底包
            String path = getAssetBundlePath(key);
            RNStorageUtils.getBizNewPackageVersion(key);
            PackageItemBean config = RNEnvMonitor.getInstance().getConfigPackage(key);
            // Marks the config as using the default bundle before updateBundle registers the asset
            // path and the default version for this key.
            config.setUseDefault(true);
            String version = RNEnvMonitor.getInstance().getBizDefaultVersion(key);
            RNEnvMonitor.getInstance().updateBundle(config, path, version, true);
            reexcludeAssetResultListener.onSuccess();
            return SyncExcludeAssetResult.RESULT_OK;
        } else {
            // Reaching here means the asset bundle cannot be used, so only a download can still
            // satisfy the request.
            RNPackageInfo rnPackageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(key);
            if (rnPackageInfo == null) {
                // 先请求配置，再等待下载
                RNEnvMonitor.getInstance().getBundleManager().requestBundleConfig(new RequestConfigListener() {
                    @Override
                    public void onSuccess() {
                        RNPackageInfo rnPackageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(key);
                        if (rnPackageInfo == null) {
                            // No asset retry on this path, because the asset bundle was already
                            // found unusable before the config request.
                            notifyError(reexcludeAssetResultListener, "没有 RNPackageInfo 信息");
                            return;
                        }
                        RNReportUtils.reportFlow("RN业务场景开始下载包", rnPackageInfo.getKey(), rnPackageInfo.getNewVersion(), "");
                        ExcludeBundleThread.execute(() -> waitForDownLoad(rnPackageInfo, new ExcludeAssetResult.ExcludeAssetResultListener() {
                            @Override
                            public void onError(String info) {
                                // 重新下载
                                retryDownLoad(rnPackageInfo, reexcludeAssetResultListener);
                                RNReportUtils.reportFlow("RN业务场景等待下载包失败", key, rnPackageInfo.getNewVersion(), info);
                            }

                            @Override
                            public void onSuccess() {
                                notifySuccess(reexcludeAssetResultListener);
                            }
                        }));
                    }

                    @Override
                    public void onFail() {
                        notifyError(reexcludeAssetResultListener, "请求配置接口返回异常");
                    }
                });
                return AsyncExcludeAssetResult.RESULT_ASYNC;
            }
            RNReportUtils.reportFlow("RN业务场景开始下载包", rnPackageInfo.getKey(), rnPackageInfo.getNewVersion(), "");
            RNPackageDownLoadStatus downLoadStatus = rnPackageInfo.getDownLoadStatus();
            if (downLoadStatus == RNPackageDownLoadStatus.DOWNLOAD_ING) {
                ExcludeBundleThread.execute(() -> {
                    RNReportUtils.reportFlow("RN业务场景等待下载包", key, rnPackageInfo.getNewVersion(), "");
                    waitForDownLoad(rnPackageInfo, new ExcludeAssetResult.ExcludeAssetResultListener() {
                        @Override
                        public void onError(String info) {
                            // 重新下载
                            retryDownLoad(rnPackageInfo, reexcludeAssetResultListener);
                            RNReportUtils.reportFlow("RN业务场景等待下载包失败", key, rnPackageInfo.getNewVersion(), info);
                        }

                        @Override
                        public void onSuccess() {
                            notifySuccess(reexcludeAssetResultListener);
                        }
                    });
                });
                return AsyncExcludeAssetResult.RESULT_ASYNC;
            } else if (downLoadStatus == RNPackageDownLoadStatus.DOWNLOAD_FAILED) {
                ExcludeBundleThread.execute(() -> retryDownLoad(rnPackageInfo, reexcludeAssetResultListener));

                return AsyncExcludeAssetResult.RESULT_ASYNC;
            } else if (downLoadStatus == RNPackageDownLoadStatus.DOWNLOAD_READY) {
                // The same file-and-forced-update test as in the new flow; a failure leads to a
                // download with no asset fallback.
                if (RNBundleFileUtil.fileExits(context, rnPackageInfo.getPath(), key) && !ExcludeAssetBundleUtil.isNeedForceUpdate(rnPackageInfo)) {
                    reexcludeAssetResultListener.onSuccess();
                    return SyncExcludeAssetResult.RESULT_OK;
                }
                // 文件缺失或需要强更时重新下载
                reDownLoad(rnPackageInfo, reexcludeAssetResultListener);
                return AsyncExcludeAssetResult.RESULT_ASYNC;
            } else {
                // Uses the overload without context, so a failure of this background download
                // cannot switch to the asset bundle.
                asyncDownload(key);//异步启动一次下载
                return SyncExcludeAssetResult.RESULT_FAIL;
            }
        }
    }

    /**
     * Checks through RNBundleFileUtil whether a file for the key exists at the assets path from
     * RNBundlePathManager.
     */
    private static boolean checkBundleInAsset(Context context, String key) {
        String filePath = getAssetBundlePath(key);
        return RNBundleFileUtil.fileExits(context, filePath, key);
    }

    private static String getAssetBundlePath(String key) {
        return RNBundlePathManager.getInstance().getAssetsBundlePath(key);
    }

    /**
     * Blocks the calling thread for up to MAX_WAIT_ATTEMPTS × LOCK_WAIT_EACH_TIME ms, and every
     * caller in this class runs it on ExcludeBundleThread. It pairs polling with a subscription:
     * status events for the key interrupt the sleeping thread so the current sleep ends early. The
     * listener is called directly on this thread, and a null listener is skipped.
     */
    private static void waitDownLoad(final RNPackageInfo rnPackageInfo, ExcludeAssetResult.ExcludeAssetResultListener listener) {
        // thread waitForDownload count
        int waitAttempts = MAX_WAIT_ATTEMPTS;
        // Shared between the subscriber and this thread, so it is atomic because the subscriber
        // may run on another thread.
        final AtomicBoolean result = new AtomicBoolean(false);
        // Captured so the subscriber can interrupt exactly this waiting thread.
        final Thread rJthread = Thread.currentThread();
        // No observable means no download is being tracked for this key, so the wait fails at once
        // without sleeping.
        if (RNFileDownLoadListen.getDownLoadObservable(rnPackageInfo.getKey()) == null) {
            if (listener != null) {
                listener.onError("waitDownLoad " + rnPackageInfo.getKey() + " 等待下载失败");
            }
            return;
        }
        // 下载结束时中断等待中的线程
        Disposable disposable = RNFileDownLoadListen.getDownLoadObservable(rnPackageInfo.getKey())
                .subscribe(status -> {
                    // READY sets the flag and interrupts the sleep, so the loop ends when it next
                    // checks its condition.
                    if (status == RNPackageDownLoadStatus.DOWNLOAD_READY) {
                        result.set(true);
                        rJthread.interrupt();
                    } else if (status == RNPackageDownLoadStatus.DOWNLOAD_FAILED) {
                        // FAILED leaves the flag false. The interrupt only cuts the current sleep
                        // short, so the loop keeps polling for its remaining attempts unless the
                        // status turns READY.
                        result.set(false);
                        rJthread.interrupt();
                    }
                });
        // Example: if the status never becomes READY, five sleeps of 1000 ms run and onError
        // follows after about 5000 ms. If the third check sees READY, the loop exits after two
        // sleeps.
        while (waitAttempts > 0 && !result.get()) {
            waitAttempts--;
            // The status is also polled directly, which catches a download that finished before
            // the subscription was made.
            if (rnPackageInfo.getDownLoadStatus() != RNPackageDownLoadStatus.DOWNLOAD_READY) {
                try {
                    // 睡眠实现循环1000毫秒
                    Thread.sleep(LOCK_WAIT_EACH_TIME);// 空转
                } catch (InterruptedException e) {
                    // An interrupt from the subscriber lands here as well; it is reported, and the
                    // loop re-checks its condition.
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            } else {
                // 当前已经下载好了
                result.set(true);
                break;
            }
        }
        // Stops status events before the listener runs, so a late event cannot change the result
        // being reported.
        disposable.dispose();
        // Clears an interrupt left by a status emitted after the loop ended.
        Thread.interrupted();
        // The outcome is read once after the loop, and exactly one of onSuccess or onError is
        // called.
        if (result.get()) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            if (listener != null) {
                listener.onError("waitDownLoad " + rnPackageInfo.getKey() + " 等待下载失败");
            }
        }
    }

    /**
     * Public access to the asset-bundle existence check.
     */
    public static boolean isBundleInAsset(Context context, String key) {
        return checkBundleInAsset(context, key);
    }

    /**
     * Public access to the assets path for a key.
     */
    public static String resolveAssetBundlePath(String key) {
        return getAssetBundlePath(key);
    }

    /**
     * Public entry for the background download whose failure can switch to the asset bundle.
     */
    public static void asyncDownloadWithContext(final String key, final Context context, final boolean isPage) {
        asyncDownload(key, context, isPage);
    }

    /**
     * Posts onError to the main thread; a null listener is ignored.
     */
    public static void notifyError(ExcludeAssetResult.ExcludeAssetResultListener reexcludeAssetResultListener,
                                   String info) {
        errorCallBack(reexcludeAssetResultListener, info);
    }

    /**
     * Download retry without an asset fallback on failure.
     */
    public static void retryDownLoad(RNPackageInfo rnPackageInfo,
                                     ExcludeAssetResult.ExcludeAssetResultListener reexcludeAssetResultListener) {
        reDownLoad(rnPackageInfo, reexcludeAssetResultListener);
    }

    /**
     * Download retry that loads the asset bundle if the download fails and the key is eligible.
     */
    public static void reDownLoadBundle(RNPackageInfo rnPackageInfo, String key, Context context, boolean isPage,
                                        ExcludeAssetResult.ExcludeAssetResultListener reexcludeAssetResultListener) {
        reDownLoad(rnPackageInfo, key, context, isPage, reexcludeAssetResultListener);
    }

    /**
     * Blocking wait; it must not be called on the main thread.
     */
    public static void waitForDownLoad(RNPackageInfo rnPackageInfo, ExcludeAssetResult.ExcludeAssetResultListener listener) {
        waitDownLoad(rnPackageInfo, listener);
    }

    /**
     * Returns true only when the asset fallback was applied and the listener has already received
     * onSuccess; false means nothing was changed or called.
     */
    public static boolean tryLoadFromAsset(Context context, String key, boolean isPage,
                                           ExcludeAssetResult.ExcludeAssetResultListener reexcludeAssetResultListener) {
        if (saveLoad(context, key, isPage, reexcludeAssetResultListener)) {
            return true;
        }
        return false;
    }

    /**
     * Posts onSuccess to the main thread; a null listener is ignored.
     */
    public static void notifySuccess(ExcludeAssetResult.ExcludeAssetResultListener reexcludeAssetResultListener) {
        successCallBack(reexcludeAssetResultListener);
    }

    /**
     * Background refresh with no listener and no asset fallback. It is skipped when package info
     * is null or the installed version equals newVersion, and TextUtils.equals also treats two
     * null versions as equal.
     */
    private static void asyncDownload(String bizName) {
        RNPackageInfo rnPackageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(bizName);
        if (rnPackageInfo == null) {
            return;
        }
        // 版本不一致，重新下载
        if (!TextUtils.equals(rnPackageInfo.getVersion(), rnPackageInfo.getNewVersion())) {
            reDownLoad(rnPackageInfo, null);
        }
    }

    /**
     * The same refresh test, but it uses the overload whose failure path can switch to the asset
     * bundle.
     */
    private static void asyncDownload(String bizName, final Context mContext,
                                      final boolean isPage) {
        RNPackageInfo rnPackageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(bizName);
        if (rnPackageInfo == null) {
            return;
        }
        // 版本不一致，重新下载
        if (!TextUtils.equals(rnPackageInfo.getVersion(), rnPackageInfo.getNewVersion())) {
            reDownLoad(rnPackageInfo, bizName, mContext, isPage, null);
        }
    }

    /**
     * Finds the config entry for the package key in the stored bundle config, then downloads and
     * unzips it. The string from getBundleConfig is parsed as a JSON list of PackageItemBean.
     * Every outcome is posted through errorCallBack or the notify methods, so a null listener is
     * allowed.
     */
    private static void reDownLoad(RNPackageInfo rnPackageInfo,
                                   ExcludeAssetResult.ExcludeAssetResultListener reexcludeAssetResultListener) {
        // An empty config yields an error and a config refresh. This call does not retry after the
        // refresh; a later load attempt would use the new config.
        String url = RNEnvMonitor.getInstance().getBundleManager().getBundleConfig();
        if (TextUtils.isEmpty(url)) {
            errorCallBack(reexcludeAssetResultListener, "reDownLoad 本地Bundle配置不存在");
            // 请求更新配置文件
            RNEnvMonitor.getInstance().requestConfig();
        } else {
            try {
                // A parse failure throws into the catch below and becomes an onError carrying the
                // exception message.
                List<PackageItemBean> list = JsonUtil.parseList(url, PackageItemBean.class);
                if (list != null && list.size() > 0) {
                    PackageItemBean item = null;
                    // The first entry whose business name equals the package key wins. If none
                    // matches, an error is posted.
                    for (PackageItemBean temp : list) {
                        if (TextUtils.equals(temp.getBusinessName(), rnPackageInfo.getKey())) {
                            item = temp;
                            break;
                        }
                    }
                    if (item == null) {
                        errorCallBack(reexcludeAssetResultListener, "reDownLoad no bundle config for " + rnPackageInfo.getKey());
                    }
                    if (item != null) {
                        String biz = item.getBusinessName();
                        String version = item.getVersion();
                        RNReportUtils.reportFlow("RN业务场景异步下载包", biz, version, "");
                        // Download and unzip are delegated. The callback's thread is not assumed
                        // here, because notifyError and notifySuccess post to the main thread.
                        RNFileDownLoadManager.downLoadAndUnzipFile(item, new DownloadCallback() {
                            @Override
                            public void onFailed(String errorMessage) {
                                String se = "reDownLoad bundle fail biz = " + biz + " version = " + version + " " + errorMessage;
                                notifyError(reexcludeAssetResultListener, se);
                                RNReportUtils.reportFlow("RN业务场景下载包失败", biz, version, se);
                            }

                            @Override
                            @SuppressLint("CheckResult")
                            public void onSuccess() {
                                notifySuccess(reexcludeAssetResultListener);
                            }
                        });
                    }
                } else {
                    // A null or empty parsed list is treated like a missing config, but no refresh
                    // is requested on this branch.
                    errorCallBack(reexcludeAssetResultListener, "reDownLoad 本地Bundle配置不存在");
                }
            } catch (Exception e) {
                // Any exception while parsing or starting the download is reported and turned into
                // onError, so the listener always hears back.
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
                String se = "reDownLoad " + e.getMessage();
                errorCallBack(reexcludeAssetResultListener, se);
            }
        }
    }

    /**
     * Same lookup and download as the two-argument overload. On download failure it applies the
     * asset bundle when the key is eligible, which turns the failure into success for the
     * listener.
     */
    private static void reDownLoad(final RNPackageInfo rnPackageInfo, final String key,
                                   final Context mContext, final boolean isPage,
                                   ExcludeAssetResult.ExcludeAssetResultListener reexcludeAssetResultListener) {
        String url = RNEnvMonitor.getInstance().getBundleManager().getBundleConfig();
        if (TextUtils.isEmpty(url)) {
            errorCallBack(reexcludeAssetResultListener, "reDownLoad 本地Bundle配置不存在");
            // 请求更新配置文件
            RNEnvMonitor.getInstance().requestConfig();
        } else {
            try {
                List<PackageItemBean> list = JsonUtil.parseList(url, PackageItemBean.class);
                if (list != null && list.size() > 0) {
                    PackageItemBean item = null;
                    for (PackageItemBean temp : list) {
                        if (TextUtils.equals(temp.getBusinessName(), rnPackageInfo.getKey())) {
                            item = temp;
                            break;
                        }
                    }
                    if (item == null) {
                        // No entry matches the key, so no download starts and the listener gets
                        // onError.
                        errorCallBack(reexcludeAssetResultListener, "reDownLoad no bundle config for " + rnPackageInfo.getKey());
                    }
                    if (item != null) {
                        final String biz = item.getBusinessName();
                        final String version = item.getVersion();
                        RNReportUtils.reportFlow("RN业务场景异步下载包", biz, version, "");
                        RNFileDownLoadManager.downLoadAndUnzipFile(item, new DownloadCallback() {
                            @Override
                            public void onFailed(String errorMessage) {
                                String se = "reDownLoad bundle fail biz = " + biz + " version = " +
                                        version + " " + errorMessage;
                                // 下载失败时尝试加载兜底包
                                if (!ExcludeAssetBundleUtil.hitExcludeBundle(key) && checkBundleInAsset(mContext, key)) {
                                    // Starts another download only if the versions still differ.
                                    // That download does not apply the asset fallback again.
                                    asyncDownload(key);
                                    // 打点
                                    if (isPage) {
                                        // 页面使用了兜底包
                                        RNReportUtils.reportFlow("RN页面使用兜底业务包", key);

                                    } else {
                                        // 模块使用了兜底包
                                        RNReportUtils.reportFlow("RN模块使用兜底业务包", key);
                                    }
                                    // 使用 assets 中的兜底包
                                    String path = getAssetBundlePath(key);
                                    // The return value is not used here.
                                    RNStorageUtils.getBizNewPackageVersion(key);
                                    PackageItemBean config = RNEnvMonitor.getInstance().getConfigPackage(key);
                                    // Marks the config as default before updateBundle points the
                                    // key at the asset path with the default version.
                                    config.setUseDefault(true);
                                    RNEnvMonitor.getInstance().updateBundle(config, path,
                                            RNEnvMonitor.getInstance().getBizDefaultVersion(key), true);
                                    // The fallback counts as success for the caller, and the
                                    // failed download is still reported below.
                                    notifySuccess(reexcludeAssetResultListener);
                                } else {
                                    notifyError(reexcludeAssetResultListener, se);
                                }
                                // Reported whether or not the fallback was applied.
                                RNReportUtils.reportFlow("RN业务场景下载包失败", biz, version, se);
                            }

                            @Override
                            @SuppressLint("CheckResult")
                            public void onSuccess() {
                                notifySuccess(reexcludeAssetResultListener);
                            }
                        });
                    }
                } else {
                    errorCallBack(reexcludeAssetResultListener, "reDownLoad 本地Bundle配置不存在");
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
                String se = "reDownLoad " + e.getMessage();
                errorCallBack(reexcludeAssetResultListener, se);
            }
        }
    }

    /**
     * Applies the asset fallback when the key is not excluded and the asset file exists. It starts
     * a background download if the versions differ, reports page or module use, and registers the
     * asset path with the default version. Then it calls listener.onSuccess directly on the
     * current thread, so the listener must be non-null.
     */
    private static boolean saveLoad(final Context context, String key, boolean isPage,
                                    ExcludeAssetResult.ExcludeAssetResultListener reexcludeAssetResultListener) {

        // 未命中排除名单且 assets 中有兜底包时使用兜底包
        if (!ExcludeAssetBundleUtil.hitExcludeBundle(key) && checkBundleInAsset(context, key)) {
            // Uses the overload whose download failure can switch to the asset bundle again.
            asyncDownload(key, context, isPage);
            // 打点
            if (isPage) {
                // 页面使用了兜底包
                RNReportUtils.reportFlow("RN页面使用兜底业务包", key);

            } else {
                // 模块使用了兜底包
                RNReportUtils.reportFlow("RN模块使用兜底业务包", key);
            }
            // 使用 assets 中的兜底包
            String path = getAssetBundlePath(key);
            RNStorageUtils.getBizNewPackageVersion(key);
            PackageItemBean config = RNEnvMonitor.getInstance().getConfigPackage(key);
            config.setUseDefault(true);
            String version = RNEnvMonitor.getInstance().getBizDefaultVersion(key);
            RNEnvMonitor.getInstance().updateBundle(config, path, version, true);
            // Called on the current thread, not posted like notifySuccess, so the callback may run
            // on a worker thread.
            reexcludeAssetResultListener.onSuccess();
            return true;
        }
        return false;
    }

    /**
     * Posting keeps delivery on the main thread. The null check inside the posted task lets
     * background downloads pass no listener.
     */
    private static void successCallBack(final ExcludeAssetResult.ExcludeAssetResultListener reexcludeAssetResultListener) {
        handler.post(() -> {
            if (reexcludeAssetResultListener != null) {
                reexcludeAssetResultListener.onSuccess();
            }
        });
    }

    /**
     * Same posting and null handling as successCallBack, for error messages.
     */
    private static void errorCallBack(final ExcludeAssetResult.ExcludeAssetResultListener reexcludeAssetResultListener,
                                      final String info) {
        handler.post(() -> {
            if (reexcludeAssetResultListener != null) {
                reexcludeAssetResultListener.onError(info);
            }
        });
    }
}
