/*
 * Process-wide singleton that holds the React Native package settings read through
 * RNPackageConfig: the common package's source, name and version, the registered business bundle
 * list and the business load mode. Its setters return the same instance so calls can be chained,
 * and the fields are also public.
 */
package com.dortemex.rn;

import com.dortemex.rn.config.BizLoadMode;
import com.dortemex.rn.config.PackageSource;
import com.dortemex.rn.config.RNPackageConfig;
import com.dortemex.rn.hermes.RNBundlePathManager;

import java.util.List;

public class THRNPackageConfig implements RNPackageConfig {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile THRNPackageConfig mInstance;

    // 公共包来源
    public PackageSource mCommonPackageSource = PackageSource.APP;
    // 公共包名称，默认取 assets 中的 public 包路径
    public String mCommonPackageName = RNBundlePathManager.getInstance().getAssetsBundlePath("public");
    // 公共包的版本
    public String mCommonPackageVersion;
    // 业务方注册的bundle列表
    public List<String> mConfigBizList;
    // BIZ包加载模式
    public BizLoadMode mBizLoadMode = BizLoadMode.ALL;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private THRNPackageConfig() {
    }

    public static THRNPackageConfig getInstance() {
        if (mInstance == null) {
            synchronized (THRNPackageConfig.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the unlocked check and taking the lock.
                if (mInstance == null) {
                    mInstance = new THRNPackageConfig();
                }
            }
        }
        return mInstance;
    }

    @Override
    public BizLoadMode getBizLoadMode() {
        return mBizLoadMode;
    }

    @Override
    public String getCommonPackageName() {
        return mCommonPackageName;
    }

    @Override
    public List<String> getConfigBizList() {
        // Null until setConfigBizList is called.
        return mConfigBizList;
    }

    public THRNPackageConfig setBizLoadMode(BizLoadMode bizLoadMode) {
        mBizLoadMode = bizLoadMode;
        return this;
    }

    public THRNPackageConfig setCommonPackageName(String commonPackageName) {
        mCommonPackageName = commonPackageName;
        return this;
    }

    public THRNPackageConfig setCommonPackageSource(PackageSource commonPackageSource) {
        mCommonPackageSource = commonPackageSource;
        return this;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getConfigBizList.
     */
    public THRNPackageConfig setConfigBizList(List<String> configBizList) {
        mConfigBizList = configBizList;
        return this;
    }
}
