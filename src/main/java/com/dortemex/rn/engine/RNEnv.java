/*
 * Holds per-host React Native state: which bundle packages are known, which have been loaded,
 * which components are registered and whether the common bundle has run. The package map is the
 * same map object that the RNEnvMonitor singleton holds, so entries added there are visible here.
 * Loaded packages, component keys and loaded business names are tracked only in this object.
 * loadPackage records a package and, for any key other than "public", pushes the full set of
 * loaded bundle directories to JavaScript through the host's current React context.
 */
package com.dortemex.rn.engine;

import android.app.Application;
import android.content.Context;
import android.util.ArrayMap;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.host.THBaseRNHost;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * RN环境, 记录RN信息.
 */
public class RNEnv {
    private Application mApplication;
    private THBaseRNHost mHost;
    private boolean mCommonBundleHasRun;
    private Map<String, RNPackageInfo> mPackages;//从RNEnvMonitor中获取
    private Map<String, RNPackageInfo> mLoadedPackages;//已经加载的包信息
    private Set<String> mComponentKeys;
    private Set<String> mLoadedBizSet;

    public RNEnv(Application application, THBaseRNHost host) {
        super();
        mApplication = application;
        mHost = host;
        // Shares the monitor's map by reference rather than copying it; if the monitor singleton
        // is later replaced, this object keeps the map it was given.
        mPackages = RNEnvMonitor.getInstance().getPackages();
        mLoadedPackages = new ArrayMap<>();
        mComponentKeys = new HashSet<>();
        mLoadedBizSet = new HashSet<>();
    }

    /**
     * 查看某个官方组件是不是已经注册
     */
    public boolean componentIsRegister(String componentKey) {
        return mComponentKeys.contains(componentKey);
    }

    public Set<String> getAllLoadedBiz() {
        // Returns the live set, so callers see later additions and can modify it.
        return mLoadedBizSet;
    }

    public List<RNPackageInfo> getAllRNPackageInfo() {
        return new ArrayList<>(mPackages.values());
    }

    public boolean getCommonBundleHasRun() {
        return mCommonBundleHasRun;
    }

    /**
     * 返回当前的上下文环境
     */
    public Context getContext() {
        return mApplication;
    }

    /**
     * 获取已加载的包信息
     */
    public List<String> getLoadedPackageInfo() {
        List<String> loadedInfos = new LinkedList<>();
        if (mLoadedPackages != null) {
            for (RNPackageInfo all : mLoadedPackages.values()) {
                loadedInfos.add(all.toString());
            }
        }
        return loadedInfos;
    }

    public RNPackageInfo getRNPackageInfo(String module) {
        return mPackages.get(module);
    }

    public Map<String, RNPackageInfo> getRNPackageMap() {
        return mPackages;
    }

    public boolean hasLoadPackage(String key) {
        return mLoadedPackages.containsKey(key);
    }

    /**
     * 加载业务包
     */
    public void loadPackage(RNPackageInfo info) {
        mLoadedPackages.put(info.getKey(), info);
        mLoadedBizSet.add(info.getKey());
        // The base "public" package triggers no event; any other key sends a map from every loaded
        // key to its bundle directory, not just the new one.
        if (!"public".equals(info.getKey())) {
            //需要发消息通知rn现在有哪些bundle可以加载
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

            // If no React context exists yet, the event is dropped, not queued; the package is
            // still recorded as loaded above.
            if (mHost.getReactInstanceManager().getCurrentReactContext() != null) {
                mHost.getReactInstanceManager().getCurrentReactContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("bundleLoadUpdate", params);
            }
        }
    }

    /**
     * 注册某个官方组件
     */
    public void registerComponent(String componentKey) {
        mComponentKeys.add(componentKey);
    }

    public void setCommonBundleRun(boolean run) {
        mCommonBundleHasRun = run;
    }

    @Override
    public String toString() {
        return "RNEnv{" +
                "\nmApplication=" + mApplication +
                ",\n mHost=" + mHost +
                ",\n mCommonBundleHasRun=" + mCommonBundleHasRun +
                ",\n mPackages=" + mPackages +
                ",\n mLoadedPackages=" + mLoadedPackages +
                ",\n mComponentKeys=" + mComponentKeys +
                ",\n mLoadedBizSet=" + mLoadedBizSet +
                '}';
    }
}
