/*
 * Mutable record describing one business bundle: its key, local path, current and new versions,
 * update flags, download state and JS pre-request settings. It is built either from raw values or
 * from a PackageItemBean, and the setters then let callers change version, flags and status in
 * place.
 */
package com.dortemex.rn.bundle;

import com.dortemex.rn.model.PackageItemBean;
import com.dortemex.rn.model.RNPackageItemExtendedField;

import java.util.List;

/*
 * 每一个业务bundle的信息
 */
public class RNPackageInfo {

    /**
     * The string fields start as empty strings, but a constructor overwrites them with whatever it
     * is given, including null.
     */
    private String mKey = "";
    private String mPackagePath = "";
    private String mVersion = "";
    private String mNewVersion = "";
    private boolean mNeedUpdate;
    //bundle的下载状态
    private RNPackageDownLoadStatus downLoadStatus;

    private boolean mForceUpdate;
    private String appId;
    private long pkgId;

    /**
     * 扩展字段 rn预请求配置
     */
    private List<RNPackageItemExtendedField.RNExtendedFieldJsPreRequestConfig> jsPreRequestConfigList;
    /**
     * 是否开启rn预请求
     */
    private boolean enableJsPreRequest;

    /**
     * Set only through setUseDefault, so it starts false.
     */
    private boolean mUseDefault;

    /**
     * Deprecated constructor taking raw values: appId stays null, pkgId 0, force update false and
     * the pre-request list null, because no package bean supplies them.
     */
    @Deprecated
    public RNPackageInfo(
        String key,
        String path,
        String version,
        String newVersion,
        boolean needUpdate) {
        mKey = key;
        mPackagePath = path;
        mVersion = version;
        mNeedUpdate = needUpdate;
        this.mNewVersion = newVersion;
    }


    public RNPackageInfo(PackageItemBean pb,
        String path,
        String version,
        boolean needUpdate) {
        // The bean's business name becomes the key, and the bean's version becomes the new
        // version; the current version comes from the version argument.
        mKey = pb.getBusinessName();
        mPackagePath = path;
        mVersion = version;
        mNeedUpdate = needUpdate;
        mNewVersion = pb.getVersion();
        // Only a forceRefresh of exactly 1 sets force update: 1 gives true, while 0 or 2 give
        // false.
        mForceUpdate = pb.getForceRefresh() == 1;
        this.appId = pb.getAppId();
        this.pkgId = pb.getPkgId();
        // Without extended fields the pre-request list stays null, so callers of
        // getJsPreRequestConfigList must handle null.
        if (pb.getExtendedFields() != null) {
            this.jsPreRequestConfigList = pb.getExtendedFields().getJsPreRequestConfigList();
        }
        this.enableJsPreRequest = pb.isEnableJsPreRequest();
    }

    public String getKey() {
        return mKey;
    }

    public String getPath() {
        return mPackagePath;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public boolean needUpdate() {
        return mNeedUpdate;
    }

    public void setNeedUpdate( boolean isUpdate){
        this.mNeedUpdate = isUpdate;
    }

    public String getNewVersion() {
        return mNewVersion;
    }

    public void setNewVersion(String newVersion) {
        this.mNewVersion = newVersion;
    }

    public  boolean getForceUpdate(){
        return  this.mForceUpdate;
    }

    public void  setForceUpdate(boolean forceFlag){
        this.mForceUpdate = forceFlag;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getPkgId() {
        return pkgId;
    }

    public void setPkgId(long pkgId) {
        this.pkgId = pkgId;
    }

    /**
     * Null until setDownLoadStatus is first called, because neither constructor assigns it.
     */
    public RNPackageDownLoadStatus getDownLoadStatus() {
        return downLoadStatus;
    }

    public void setDownLoadStatus(RNPackageDownLoadStatus downLoadStatus) {
        this.downLoadStatus = downLoadStatus;
    }

    public boolean getUseDefault() {
        return mUseDefault;
    }

    public void setUseDefault(boolean useDefault) {
        this.mUseDefault = useDefault;
    }

    public List<RNPackageItemExtendedField.RNExtendedFieldJsPreRequestConfig> getJsPreRequestConfigList() {
        return jsPreRequestConfigList;
    }

    public void setJsPreRequestConfigList(List<RNPackageItemExtendedField.RNExtendedFieldJsPreRequestConfig> jsPreRequestConfigList) {
        this.jsPreRequestConfigList = jsPreRequestConfigList;
    }

    public boolean isEnableJsPreRequest() {
        return enableJsPreRequest;
    }

    public void setEnableJsPreRequest(boolean enableJsPreRequest) {
        this.enableJsPreRequest = enableJsPreRequest;
    }

    /**
     * Lists only the key, the path, both versions and the update flag; force update, the ids, the
     * status and the pre-request settings are left out.
     */
    @Override
    public String toString() {
        return "RNPackageInfo{" +
                "mKey='" + mKey + '\'' +
                ", mPackagePath='" + mPackagePath + '\'' +
                ", mVersion='" + mVersion + '\'' +
                ", mNewVersion='" + mNewVersion + '\'' +
                ", mNeedUpdate=" + mNeedUpdate +
                '}';
    }
}
