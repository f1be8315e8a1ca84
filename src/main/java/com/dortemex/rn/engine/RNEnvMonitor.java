/*
 * Process-wide registry of React Native bundle packages, created lazily as a singleton.
 * updateBundle builds RNPackageInfo entries from configuration beans; loadPackage marks one as
 * loaded, tells the bundle manager and, for packages other than "public", emits every loaded
 * bundle directory to JavaScript through the bound React context. Version queries resolve in
 * tiers: loaded version first, then a downloaded file's version, then the default table read from
 * assets once a React context is bound. It also holds the current activities weakly and relays
 * common-bundle-finished and per-component registration callbacks.
 */
package com.dortemex.rn.engine;

import android.app.Activity;
import android.content.ContextWrapper;
import android.text.TextUtils;

import cn.dortemex.baseutility.util.AssetReader;
import cn.dortemex.baseutility.util.JsonUtil;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dortemex.rn.CommonBundleRunEndListener;
import com.dortemex.rn.bundle.BundleManagerInterface;
import com.dortemex.rn.bundle.RNPackageDownLoadStatus;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.model.PackageItemBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * RN环境监控, 记录RN信息.
 */
public class RNEnvMonitor {
    //rn基础包Tag key
    public static final String RN_PUB_KEY = "public";

    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile RNEnvMonitor mInstance;
    /**
     * Key of the package most recently passed to loadPackage; empty until then.
     */
    private String mLatestBiz; // 最近加载的业务包
    /**
     * Keyed by business name; getConfigPackage reads it and builds a default bean for names that
     * are missing.
     */
    private Map<String, PackageItemBean> mPackageConfigs;//业务包配置列表
    /**
     * All known packages keyed by package key; RNEnv instances hold this same map object.
     */
    private Map<String, RNPackageInfo> mPackages; //包信息
    /**
     * Subset of packages that have been loaded; their versions take precedence in every version
     * query.
     */
    private Map<String, RNPackageInfo> mLoadedPackages;//已经加载的包信息
    private Set<String> mComponentKeys;
    private ReactContext mReactContext;
    private WeakReference<Activity> mCurrentActivity;
    private WeakReference<Activity> mResumedActivity;
    private boolean mCommonBundleHasRun;
    private boolean mRNSwitch;
    private boolean mBundleConfigStatus;
    private boolean mSwitchFinished;
    private boolean mBundleConfigFinished;
    private BundleManagerInterface mBundleManager;
    private List<CommonBundleRunEndListener> mCommonBundleRunEndListeners;
    private static final String DEFAULT_VERSION_JSON = "rn/rnDefaultVersion.json";
    /**
     * Parsed from the assets JSON, so values are plain Objects; only String values are used as
     * versions.
     */
    private Map<String, Object> mDefaultBundleVersions;
    /**
     * Listeners per component name, fired on each registerComponent call for that name and kept
     * until removed.
     */
    private Map<String, List<IComponentRegisterListener>> componentRegisterListenerMap;

    private RNEnvMonitor() {
        mLatestBiz = "";
        mPackageConfigs = new HashMap<>();
        mPackages = new HashMap<>();
        mLoadedPackages = new HashMap<>();
        mComponentKeys = new HashSet<>();
        mCommonBundleRunEndListeners = new ArrayList<>();
        mDefaultBundleVersions = new HashMap<>();
        componentRegisterListenerMap = new HashMap<>();
    }

    /**
     * Replaces any existing entry with the same key; a null info is ignored.
     */
    private void addPackageInfoCheckRepeat(RNPackageInfo info) {
        if (info != null) {
            mPackages.put(info.getKey(), info);
        }
    }

    /**
     * Double-checked locking: the unsynchronized first test keeps later calls lock-free, and the
     * second test stops two threads from both creating an instance.
     */
    public static RNEnvMonitor getInstance() {
        if (mInstance == null) {
            synchronized (RNEnvMonitor.class) {
                if (mInstance == null) {
                    mInstance = new RNEnvMonitor();
                }
            }
        }
        return mInstance;
    }

    /**
     * Listeners are kept until setCommonBundleRun fires them; one added after that call waits for
     * the next call, because the run flag is not checked here.
     */
    public void addCommonBundlerCallBack(CommonBundleRunEndListener callBack) {
        if (callBack != null) {
            mCommonBundleRunEndListeners.add(callBack);
        }
    }

    public void addComponentRegisterListener(String componentName, IComponentRegisterListener listener) {
        if (listener != null) {
            // Creates the list on first use for a name; adding the same listener twice stores it
            // once, compared by equals.
            if (!componentRegisterListenerMap.containsKey(componentName)) {
                componentRegisterListenerMap.put(componentName, new ArrayList<>());
            }
            List<IComponentRegisterListener> componentRegisterListenerList = componentRegisterListenerMap.get(componentName);
            if (!componentRegisterListenerList.contains(listener)) {
                componentRegisterListenerList.add(listener);
            }
        }
    }

    /**
     * @param bean 给出的单个包信息, 封装为bean. 存储起来
     */
    public void addConfigPackageInfo(PackageItemBean bean) {
        mPackageConfigs.put(bean.getBusinessName(), bean);
    }

    /**
     * 判断biz对应的包是否已经下载成功
     */
    public boolean checkBundleExist(String bizName) {
        if (TextUtils.isEmpty(bizName)) return false;
        // Looks up the current singleton rather than this object, so after destroyEnv it reflects
        // the new instance.
        RNPackageInfo rnPackageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(bizName);
        if (rnPackageInfo == null) return false;
        return RNEnvMonitor.getInstance().checkPackageFile(rnPackageInfo);
    }

    /**
     * 返回path对应文件是否存在
     *
     * @param path 文件路径
     */
    public boolean checkFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            // File.exists can throw SecurityException; any exception is reported as the file being
            // absent.
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检测包的文件存不存在
     */
    public boolean checkPackageFile(RNPackageInfo packageInfo) {
        if (packageInfo == null || TextUtils.isEmpty(packageInfo.getPath())) {
            return false;
        } else if (packageInfo.getPath().startsWith("assets")) {
            return true;
        }
        return checkFileExist(packageInfo.getPath());
    }

    public void clearAllComponentRegisterListener() {
        componentRegisterListenerMap.clear();
    }

    public void clearCommonBundleRunListener() {
        mCommonBundleRunEndListeners.clear();
    }

    /**
     * 查看某个官方组件是不是已经注册
     *
     * @param componentKey 组件名
     * @return 有没有注册
     */
    public boolean componentIsRegister(String componentKey) {
        return mComponentKeys.contains(componentKey);
    }

    public void destroyEnv() {
        // Only drops the singleton reference; the next getInstance creates an instance with empty
        // maps and no bundle manager, while holders of the old maps keep them.
        mInstance = null;
    }

    /**
     * 获取各业务对应的 bizRNversion  优先级 1 loadedmap biz  2 bundlemanager biz ->sp -> default biz
     */
    public Map<String, String> getAllBizRnVersion() {
        Map<String, String> verions = new HashMap<>();
        if (mPackages != null && mPackages.size() > 0) {
            RNPackageInfo[] packages = mPackages.values().toArray(new RNPackageInfo[0]);
            for (int z = 0; z < packages.length; z++) {
                RNPackageInfo pack = packages[z];
                if (pack != null) {
                    //1 当前使用的
                    if (mLoadedPackages.containsKey(pack.getKey())) {
                        RNPackageInfo loaded = mLoadedPackages.get(pack.getKey());
                        verions.put(pack.getKey(), loaded.getVersion());
                    } else {
                        //2 本地已有bundle文件, 优先使用sp中的版本号
                        if (!TextUtils.isEmpty(pack.getPath()) && !pack.getPath().startsWith("assets") && checkFileExist(pack.getPath())) {
                            String sp_version = hasBundleManager() ? getBundleManager().getBizRNSpVersion(pack.getKey()) : "";
                            if (TextUtils.isEmpty(sp_version)) {
                                verions.put(pack.getKey(), pack.getVersion());
                            } else {
                                verions.put(pack.getKey(), sp_version);
                            }
                        } else {
                            //3 从无bundle路径的判断, 使用默认版本
                            if (!TextUtils.isEmpty(getBizDefaultVersion(pack.getKey()))) {
                                verions.put(pack.getKey(), getBizDefaultVersion(pack.getKey()));
                            } else {
                                verions.put(pack.getKey(), pack.getVersion());
                            }
                        }
                    }
                }
            }
        } else {
            // With no packages registered yet, the default table alone answers, skipping any
            // non-String values parsed from JSON.
            if (mDefaultBundleVersions != null && mDefaultBundleVersions.size() > 0) {
                Set<Map.Entry<String, Object>> sets = mDefaultBundleVersions.entrySet();
                for (Map.Entry<String, Object> entry : sets) {
                    if (entry != null && entry.getValue() instanceof String) {
                        verions.put(entry.getKey(), (String) entry.getValue());
                    }
                }
            }
        }

        return verions;
    }

    public String getAllComponent() {
        return mComponentKeys.toString();
    }

    public RNPackageInfo[] getAllRNPackageInfo() {
        return mPackages.values().toArray(new RNPackageInfo[0]);
    }

    public List<RNPackageInfo> getAllRNPackageInfo2() {
        return new ArrayList<>(mPackages.values());
    }

    /**
     * bundle 的默认版本
     */
    public String getBizDefaultVersion(String bizName) {
        // Falls back to "0.0.1" when the name is absent or its value is not a String, such as a
        // JSON number.
        if (mDefaultBundleVersions.containsKey(bizName)) {
            Object defaultVersion = mDefaultBundleVersions.get(bizName);
            if (defaultVersion instanceof String) {
                return (String) defaultVersion;
            }
        }
        return "0.0.1";
    }

    /**
     * 返回某个rn版本的版本号  1 先找已经加载到内存的  2 再找文件 3 最后用默认的最低版本号
     *
     * @param bizName 业务名称
     */
    public String getBizRnVersion(String bizName) {
        // Unlike getAllBizRnVersion, a downloaded file reports the package's own version here, not
        // the manager's stored one; packages in assets and unknown packages get the default.
        if (mLoadedPackages.containsKey(bizName)) {
            return mLoadedPackages.get(bizName).getVersion();
        }
        RNPackageInfo info = getRNPackageInfo(bizName);
        if (info == null) {
            return getBizDefaultVersion(bizName);
        } else {
            if (!TextUtils.isEmpty(info.getPath()) && !info.getPath().startsWith("assets") && checkFileExist(info.getPath())) {
                //证明有bundle
                return info.getVersion();
            } else {
                //返回默认版本
                return getBizDefaultVersion(bizName);
            }
        }
    }

    public BundleManagerInterface getBundleManager() {
        return mBundleManager;
    }

    public boolean getCommonBundleHasRun() {
        return mCommonBundleHasRun;
    }

    /**
     * 返回单个的包配置信息
     *
     * @param tag, 业务包tag
     */
    public PackageItemBean getConfigPackage(String tag) {
        // Missing tags get a default bean built from the tag; it is returned without being added
        // to the map.
        if (mPackageConfigs.containsKey(tag)) {
            return mPackageConfigs.get(tag);
        } else {
            //外面需要一个包配置, 但是没有配置. 就是用tag生成一个默认的.
            return PackageItemBean.createDefaultBeanWithBiz(tag);
        }
    }

    /**
     * 获取当前栈顶的activity
     */
    public Activity getCurrentActivity() {
        // Held weakly so the monitor does not keep a finished activity alive; this returns null
        // once the activity is collected.
        if (mCurrentActivity != null) {
            return mCurrentActivity.get();
        }
        return null;
    }

    /**
     * 获取当前处于可见状态的Activity
     */
    public Activity getCurrentResumedActivity() {
        if (mResumedActivity != null) {
            return mResumedActivity.get();
        }
        return null;
    }

    /**
     * 返回所有列入管理配置中的rn版本
     */
    public Map<String, String> getCurrentVersion() {
        // Simpler than getAllBizRnVersion: a loaded version wins, otherwise the registered
        // version, with no file or default check.
        Map<String, String> verions = new HashMap<>();
        if (mPackages != null && mPackages.size() > 0) {
            RNPackageInfo[] packages = mPackages.values().toArray(new RNPackageInfo[0]);
            for (int z = 0; z < packages.length; z++) {
                RNPackageInfo pack = packages[z];
                if (mLoadedPackages.containsKey(pack.getKey())) {
                    RNPackageInfo loaded = mLoadedPackages.get(pack.getKey());
                    verions.put(pack.getKey(), loaded.getVersion());
                } else {
                    verions.put(pack.getKey(), pack.getVersion());
                }
            }
        }
        return verions;
    }

    /**
     * 获取默认的bundle版本列表
     *
     * @param context 用于读取assets
     */
    public Map<String, Object> getDefaultVersionMap(ContextWrapper context) {
        // A null context returns the current table without loading anything.
        if (context == null) {
            return mDefaultBundleVersions;
        }
        // Loads only while the table is empty; an unreadable or empty JSON leaves an empty map, so
        // the read is retried on each later call that has a context.
        if (mDefaultBundleVersions == null || mDefaultBundleVersions.isEmpty()) {
            boolean isHermes = RNBundlePathManager.getInstance().isHermes();
            // Hermes builds read a separate default table under rn/hermes/.
            String json = AssetReader.readText(isHermes ? "rn/hermes/rnDefaultVersion.json" : DEFAULT_VERSION_JSON, context.getAssets());
            mDefaultBundleVersions = JsonUtil.toMap(json);
            if (mDefaultBundleVersions == null) {
                mDefaultBundleVersions = new HashMap<>();
            }
        }
        return mDefaultBundleVersions;
    }

    public String getLatestBiz() {
        return mLatestBiz;
    }

    /**
     * 获取已加载的包信息
     */
    public List<String> getLoadedPackageInfo() {
        List<String> list = new LinkedList<>();
        Map<String, RNPackageInfo> loadeds = getLoadedPackages();
        if (loadeds != null) {
            for (RNPackageInfo all : loadeds.values()) {
                list.add(all.toString());
            }
        }
        return list;
    }

    public Map<String, RNPackageInfo> getLoadedPackages() {
        return mLoadedPackages;
    }

    /**
     * 返回当前已经加载过的版本号
     */
    public Map<String, String> getLoadedVersion() {
        Map<String, String> verions = new HashMap<>();
        if (mLoadedPackages != null && mLoadedPackages.size() > 0) {
            RNPackageInfo[] packages = mLoadedPackages.values().toArray(new RNPackageInfo[0]);
            for (int z = 0; z < packages.length; z++) {
                RNPackageInfo pack = packages[z];
                verions.put(pack.getKey(), pack.getVersion());
            }
        }
        return verions;
    }

    public Map<String, RNPackageInfo> getPackages() {
        return mPackages;
    }

    public RNPackageInfo getPubPackageInfo() {
        return mPackages.get(RN_PUB_KEY);
    }

    public RNPackageInfo getRNPackageInfo(String module) {
        return mPackages.get(module);
    }

    public boolean getRNSwitchStatus() {
        return mRNSwitch;
    }

    /**
     * 获取当前使用的rncontext
     */
    public ReactContext getReactContext() {
        return mReactContext;
    }

    public boolean hasBundleManager() {
        return mBundleManager != null;
    }

    /**
     * 环境是否初始化完成, 即基础包是否可用
     */
    public boolean hasEnvReady() {
        // Ready means the "public" base package is registered and its file exists, or its path is
        // in assets.
        return hasPub();
    }

    public boolean hasLoadPackage(String key) {
        return mLoadedPackages.containsKey(key);
    }

    public boolean hasPub() {
        if (mPackages.containsKey(RN_PUB_KEY)) {
            return checkPackageFile(mPackages.get(RN_PUB_KEY));
        }
        return false;
    }

    /**
     * 主动添加某个已经加载的业务包, 方便获取当前的bundlepath
     */
    public void loadPackage(RNPackageInfo info) {
        // A null info, such as from loadPubPackageInfo before the base package is registered, is
        // ignored.
        if (info != null) {
            if (info.needUpdate()) {
                info.setNeedUpdate(false);
            }
            // Requires setBundleManager beforehand; there is no null check here.
            mBundleManager.bundleLoaded(info);
            mLoadedPackages.put(info.getKey(), info);
            mLatestBiz = info.getKey();
            if (!RN_PUB_KEY.equals(info.getKey())) {
                //不是基础包,直接发个消息通知JS当前可加载的bundle.
                WritableMap params = new WritableNativeMap();
                for (RNPackageInfo loadedInfo : mLoadedPackages.values()) {
                    String path = loadedInfo.getPath().replace("index.bundle", "");
                    if (!path.startsWith("assets")) {
                        path = "file://" + path;
                    } else {
                        path = path.replace("assets://", "asset:///");
                    }
                    params.putString(loadedInfo.getKey(), path);
                }
                // Without a bound React context the event is dropped; the package stays recorded
                // as loaded.
                if (mReactContext != null) {
                    mReactContext
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("bundleLoadUpdate", params);
                }
            }
        }
    }

    /**
     * 加载基础包信息
     */
    public void loadPubPackageInfo() {
        loadPackage(getPubPackageInfo());
    }

    /**
     * 注册某个官方组件
     */
    public void registerComponent(String componentKey) {
        // The key is recorded before listeners run, so a listener calling componentIsRegister sees
        // true; listeners stay registered afterward and fire again if the key is registered again.
        mComponentKeys.add(componentKey);
        //组件注册完成回调
        if (componentRegisterListenerMap != null && componentRegisterListenerMap.containsKey(componentKey)) {
            // -- 通知下组件已经注册完毕并处理对应的事件 -- //
            List<IComponentRegisterListener> callbacks = componentRegisterListenerMap.get(componentKey);
            if (callbacks != null) {
                for (IComponentRegisterListener callback : callbacks) {
                    if (callback != null) {
                        callback.afterRegisterComponent(componentKey);
                    }
                }
            }
        }
    }

    public void removeComponentRegisterListener(String componentKey) {
        if (componentRegisterListenerMap != null) {
            // Drops every listener for the key at once.
            componentRegisterListenerMap.remove(componentKey);
        }
    }

    public void requestConfig() {
        if (mBundleManager != null) {
            mBundleManager.requestBundleConfig();
        }
    }

    public void setBundleConfigStatus(boolean statusOK) {
        // The finished flag is set whatever the status, so "finished" and "succeeded" are tracked
        // separately.
        mBundleConfigFinished = true;
        mBundleConfigStatus = statusOK;
    }

    public void setBundleManager(BundleManagerInterface bundleManager) {
        mBundleManager = bundleManager;
    }

    /**
     * 标记基础包已经执行过了
     */
    public void setCommonBundleRun() {
        // Each pending listener runs once, then the list is cleared so a later call does not
        // repeat them.
        mCommonBundleHasRun = true;
        // -- 通知需要等待检测基础包运行情况的地方 -- //
        if (mCommonBundleRunEndListeners != null) {
            for (CommonBundleRunEndListener callback : mCommonBundleRunEndListeners) {
                callback.runCommonBundleEnd();
            }
            mCommonBundleRunEndListeners.clear();
        }
    }

    /**
     * 设置当前栈顶的activity
     */
    public void setCurrentActivity(Activity activity) {
        // A null activity is ignored, leaving the previous reference in place.
        if (activity != null) {
            mCurrentActivity = new WeakReference<>(activity);
        }
    }

    /**
     * 设置当前可见的Activity
     */
    public void setCurrentResumedActivity(Activity activity) {
        if (activity != null) {
            mResumedActivity = new WeakReference<>(activity);
        }
    }

    /**
     * 设置RN开关状态
     */
    public void setRNSwitchStatus(boolean status) {
        // Records that the switch decision has arrived, separately from its value.
        mSwitchFinished = true;
        mRNSwitch = status;
    }

    /**
     * 绑定当前的ReactContext
     */
    public void setReactContext(ReactContext context) {
        mReactContext = context;
        // ReactContext is a ContextWrapper, so binding a context also loads the default version
        // table from its assets if it is still empty.
        getDefaultVersionMap(context);
    }

    @Override
    public String toString() {
        return "RNEnvMonitor{" +
                ", mRNSwitch=" + mRNSwitch +
                ", mBundleConfigStatus=" + mBundleConfigStatus +
                ", mSwitchFinished=" + mSwitchFinished +
                ", mBundleConfigFinished=" + mBundleConfigFinished +
                ", mCommonBundleHasRun=" + mCommonBundleHasRun +
                ", mPackages=" + mPackages +
                ", mLoadedPackages=" + mLoadedPackages +
                ", mComponentKeys=" + mComponentKeys +
                ", mBundleManager=" + mBundleManager +
                ", mLatestBiz='" + mLatestBiz + '\'' +
                '}';
    }

    /**
     * 更新单个业务包信息, 下载状态为DOWNLOAD_READY.
     */
    public void updateBundle(PackageItemBean bean, String path, String version, boolean force) {
        // Builds a new RNPackageInfo with status DOWNLOAD_READY and replaces any entry with the
        // same key.
        if (bean == null) {
            return;
        }
        String businessName = bean.getBusinessName();
        //基础包当前使用asset时, 新路径是asset或文件不存在则不更新
        if (RN_PUB_KEY.equals(businessName)) {
            RNPackageInfo packageInfo = getRNPackageInfo(businessName);
            if (packageInfo != null && packageInfo.getPath().startsWith("assets")) {
                if (path.startsWith("assets") || !checkFileExist(path)) {
                    return;
                }
            }
        }
        RNPackageInfo info = new RNPackageInfo(bean, path, version, force);
        info.setUseDefault(bean.isUseDefault());//是否打进包内默认的
        info.setDownLoadStatus(RNPackageDownLoadStatus.DOWNLOAD_READY);
        addPackageInfoCheckRepeat(info);
    }

    /**
     * 设置接口返回的业务包配置
     *
     * @param subJson, 业务配置列表
     */
    public void updateBundleList(String subJson) {
        if (mBundleManager != null) {
            // No-op without a bundle manager; the JSON string is handed to the manager as is.
            mBundleManager.updateConfig(subJson);
        }
    }

    public void removeComponentRegisterListener(String componentName, IComponentRegisterListener listener) {
        if (componentRegisterListenerMap != null && listener != null) {
            List<IComponentRegisterListener> componentRegisterListenerList = componentRegisterListenerMap.get(componentName);
            if (componentRegisterListenerList != null) {
                componentRegisterListenerList.remove(listener);
                // Drops the name's list once it is empty, so registerComponent no longer finds an
                // entry for it.
                if (componentRegisterListenerList.isEmpty()) {
                    componentRegisterListenerMap.remove(componentName);
                }
            }
        }
    }

    /**
     * 更新单个业务包信息
     */
    public void updateBundle(PackageItemBean bean, String path, String version, boolean force, RNPackageDownLoadStatus status) {
        // Same as the other updateBundle, but the caller chooses the download status instead of
        // DOWNLOAD_READY.
        if (bean == null) {
            return;
        }
        String businessName = bean.getBusinessName();
        //基础包当前使用asset时, 新路径是asset或文件不存在则不更新
        if (RN_PUB_KEY.equals(businessName)) {
            RNPackageInfo packageInfo = getRNPackageInfo(businessName);
            if (packageInfo != null && packageInfo.getPath().startsWith("assets")) {
                if (path.startsWith("assets") || !checkFileExist(path)) {
                    return;
                }
            }
        }

        RNPackageInfo info = new RNPackageInfo(bean, path, version, force);
        info.setUseDefault(bean.isUseDefault());//是否打进包内默认的
        info.setDownLoadStatus(status);
        addPackageInfoCheckRepeat(info);
    }
}
