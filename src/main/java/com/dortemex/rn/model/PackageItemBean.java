/*
 * Holds one RN package entry as Gson fills it from JSON, with each annotated field bound to the
 * key named in its @SerializedName. The class is Serializable, so an entry can also be passed or
 * stored as a Java object. Fields are plain and are read and written only through getters and
 * setters, with no checks. The static factory builds a local fallback entry for a business; its
 * only data are the business name, a default version and the useDefault flag.
 */
package com.dortemex.rn.model;

import com.google.gson.annotations.SerializedName;
import com.dortemex.rn.engine.RNEnvMonitor;

import java.io.Serializable;

/**
 * RN 包单项的数据模型
 */
public class PackageItemBean implements Serializable {

    @SerializedName("appId")
    private String appId;

    @SerializedName("businessName")
    private String businessName;

    @SerializedName("distInfo")
    private String distInfo;

    @SerializedName("distType")
    private String distType;

    @SerializedName("enableJsPreRequest")
    private boolean enableJsPreRequest;

    /**
     * Nested JSON object that stays null when the key is absent, so callers must check it before
     * reading its list.
     */
    @SerializedName("extendedFields")
    private RNPackageItemExtendedField extendedFields;

    /**
     * Kept as an int rather than a boolean, so a JSON number maps to it directly; an absent key
     * leaves 0.
     */
    @SerializedName("forceRefresh")
    private int forceRefresh;

    @SerializedName("packageUrl")
    private String packageUrl;

    @SerializedName("pkgId")
    private long pkgId;

    @SerializedName("priorityClass")
    private int priorityClass;

    @SerializedName("rnVersion")
    private String rnVersion;

    @SerializedName("type")
    private String type;

    @SerializedName("verifyHash")
    private String verifyHash;

    @SerializedName("version")
    private String version;

    private boolean useDefault;

    /**
     * Only businessName, version and useDefault are set. On the returned bean, packageUrl,
     * verifyHash, appId and the other references are null, and pkgId, forceRefresh and
     * priorityClass are 0. Code that reads a default bean gets no download address or hash.
     */
    public static PackageItemBean createDefaultBeanWithBiz(String biz) {
        PackageItemBean bean = new PackageItemBean();
        bean.setBusinessName(biz);
        bean.setVersion(RNEnvMonitor.getInstance().getBizDefaultVersion(biz));
        bean.setUseDefault(true);
        return bean;
    }

    public String getAppId() {
        return appId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDistInfo() {
        return distInfo;
    }

    public String getDistType() {
        return distType;
    }

    public RNPackageItemExtendedField getExtendedFields() {
        return extendedFields;
    }

    public int getForceRefresh() {
        return forceRefresh;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public long getPkgId() {
        return pkgId;
    }

    public int getPriorityClass() {
        return priorityClass;
    }

    public String getRnVersion() {
        return rnVersion;
    }

    public String getType() {
        return type;
    }

    public String getVerifyHash() {
        return verifyHash;
    }

    public String getVersion() {
        return version;
    }

    public boolean isEnableJsPreRequest() {
        return enableJsPreRequest;
    }

    public boolean isUseDefault() {
        return useDefault;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDistInfo(String distInfo) {
        this.distInfo = distInfo;
    }

    public void setDistType(String distType) {
        this.distType = distType;
    }

    public void setEnableJsPreRequest(boolean enableJsPreRequest) {
        this.enableJsPreRequest = enableJsPreRequest;
    }

    public void setExtendedFields(RNPackageItemExtendedField extendedFields) {
        this.extendedFields = extendedFields;
    }

    public void setForceRefresh(int forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setPkgId(long pkgId) {
        this.pkgId = pkgId;
    }

    public void setPriorityClass(int priorityClass) {
        this.priorityClass = priorityClass;
    }

    public void setRnVersion(String rnVersion) {
        this.rnVersion = rnVersion;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseDefault(boolean useDefault) {
        this.useDefault = useDefault;
    }

    public void setVerifyHash(String verifyHash) {
        this.verifyHash = verifyHash;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
