/*
 * Serializable bean for one downloadable package as described by the configuration JSON, filled by
 * Gson in EwConfigure and turned back into JSON by toString. Gson maps keys by field name except
 * for name, which uses "id". Keys missing from the JSON keep the field initialisers, because Gson
 * runs the implicit no-arg constructor. extendedFields and images carry further nested JSON inside
 * each product.
 */
package cn.DorteMex.bridge.preload.ew;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EwProduct implements Serializable {
    /**
     * Starts at 0, so a product whose JSON lacks this key reports 0 until setZipLastModified is
     * called.
     */
    private long zipLastModified = 0L;

    /**
     * Read from and written as "id", not "name", in both Gson directions; getName and setName
     * still use the Java name.
     */
    @SerializedName("id")
    private String name;

    private String type;

    private String distType;

    private String distInfo;

    private String url;

    /**
     * Version and timestamp are kept as raw strings; no parsing or comparison happens in this
     * class.
     */
    private String version;

    private String timestamp;

    /**
     * Stored as an int; a missing key leaves 0, and Gson rejects a non-numeric value with an
     * exception.
     */
    private int online;

    private String onlineUrl;

    /**
     * enable 开关，默认为0
     */
    private int enable = 0;

    private String hash;

    /**
     * 优先等级
     */
    private int priority;

    private String ppd;

    /**
     * H5入口地址
     */
    private String h5Url;

    /**
     * Starts as an empty string, so getZipMd5 returns "" rather than null when the JSON has no
     * such key; an explicit JSON null still sets it to null.
     */
    private String zipMd5 = "";

    /**
     * 资源包解压后的大小
     */
    private long zipSize;

    /**
     * Also a raw string; nothing here compares it with the public product's version.
     */
    private String minPublicVersion;

    private String appId;

    /**
     * Gson uses the field name, so the JSON key is "isUpdate", while the accessors are isUpdate
     * and setUpdate.
     */
    private boolean isUpdate;

    /**
     * 优先等级类型
     */
    private int priorityClass;

    private boolean enableLower2H5;

    /**
     * 是否支持离线 js 预请求
     */
    private boolean enableJsPreRequest;
    /**
     * A long, so ids beyond the int range parse without overflow; a missing key leaves 0.
     */
    private long pkgId;
    /**
     * 兜底地址
     */
    private String fallbackUrl;

    /**
     * 扩展字段
     */
    private EWProductExtendedField extendedFields;

    /**
     * Null when the JSON has no "images" array, so check it before iterating; an empty array gives
     * an empty list.
     */
    private List<String> images;

    public String getAppId() {
        return appId;
    }

    public String getDistInfo() {
        return distInfo;
    }

    public String getDistType() {
        return distType;
    }

    public int getEnable() {
        return enable;
    }

    public EWProductExtendedField getExtendedFields() {
        return extendedFields;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getHash() {
        return hash;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMinPublicVersion() {
        return minPublicVersion;
    }

    public String getName() {
        return name;
    }

    public int getOnline() {
        return online;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public long getPkgId() {
        return pkgId;
    }

    public String getPpd() {
        return ppd;
    }

    public int getPriority() {
        return priority;
    }

    public int getPriorityClass() {
        return priorityClass;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public long getZipLastModified() {
        return zipLastModified;
    }

    public String getZipMd5() {
        return zipMd5;
    }

    public long getZipSize() {
        return zipSize;
    }

    public void setZipSize(long zipSize) {
        this.zipSize = zipSize;
    }

    public boolean isEnableJsPreRequest() {
        return enableJsPreRequest;
    }

    public boolean isEnableLower2H5() {
        return enableLower2H5;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDistInfo(String distInfo) {
        this.distInfo = distInfo;
    }

    public void setDistType(String distType) {
        this.distType = distType;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEnableJsPreRequest(boolean enableJsPreRequest) {
        this.enableJsPreRequest = enableJsPreRequest;
    }

    public void setEnableLower2H5(boolean enableLower2H5) {
        this.enableLower2H5 = enableLower2H5;
    }

    public void setExtendedFields(EWProductExtendedField extendedFields) {
        this.extendedFields = extendedFields;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMinPublicVersion(String minPublicVersion) {
        this.minPublicVersion = minPublicVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public void setPkgId(long pkgId) {
        this.pkgId = pkgId;
    }

    public void setPpd(String ppd) {
        this.ppd = ppd;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPriorityClass(int priorityClass) {
        this.priorityClass = priorityClass;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setZipLastModified(long zipLastModified) {
        this.zipLastModified = zipLastModified;
    }

    public void setZipMd5(String zipMd5) {
        this.zipMd5 = zipMd5;
    }

    /**
     * Serializes with a fresh Gson on each call, writing name as "id" and including the nested
     * extendedFields and images; null fields are left out, as Gson does by default.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
