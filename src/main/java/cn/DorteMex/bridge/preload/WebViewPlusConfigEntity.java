/*
 * Serializable configuration for the web package. It holds a map of EwProduct entries keyed by
 * type, an H5 URL and local paths, and the zip download URL, last-modified time and MD5 are stored
 * in an internal default product. toString renders the whole object as JSON through Gson.
 */
package cn.DorteMex.bridge.preload;

import cn.DorteMex.bridge.preload.ew.EwProduct;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WebViewPlusConfigEntity implements Serializable{
    //常用产品
    private Map<String, EwProduct> configureMap;//型号产品
    /**
     * Starts as an empty string, so it is non-null until a caller sets null.
     */
    private String h5Url = "";
    /**
     * Created at construction and never reassigned, so the zip getters and setters always have a
     * product to delegate to.
     */
    private EwProduct mPub = new EwProduct();
    /**
     * Null until set; WebViewCachePool.getUrl falls back to the bundled index page when it is null
     * or empty.
     */
    private String localPathUrl;
    private String localPath;        //原始路径


    ////////////////////以下是产品格式/////////////
    public String getZipDownloadUrl() {
        return mPub.getUrl();
    }
    public void setZipDownloadUrl(String zipDownloadUrl) {
        mPub.setUrl(zipDownloadUrl);
    }

    public long getZipLastModified() {
        return mPub.getZipLastModified();
    }
    public void setZipLastModified(long zipLastModified) {
        mPub.setZipLastModified(zipLastModified);
    }

    public String getZipMd5() {
        return mPub.getZipMd5();
    }
    public void setZipMd5(String zipMd5) {
        mPub.setZipMd5(zipMd5);
    }

    //////////////以下是app自定义字段//////////////
    public Map<String, EwProduct> getConfigureMap() {
        // Returns the stored map itself, so a caller's edits change this entity; it is null until
        // a product is added or a map is set.
        if (configureMap != null)
            configureMap.size();
        return configureMap;
    }

    /**
     * configureMap starts out null; if setConfigureMap has not been called, a new map is
     * created here on first use.
     */
    public void addProduct(String type, EwProduct product) {
        if (configureMap == null)
            configureMap = new HashMap<>();
        // Putting a type that already exists replaces its earlier product.
        configureMap.put(type, product);
    }

    /**
     * Stores the given reference as is and replaces any map that addProduct built.
     */
    public void setConfigureMap(Map<String, EwProduct> configureMap) {
        this.configureMap = configureMap;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getLocalPathUrl() {
        return localPathUrl;
    }

    public void setLocalPathUrl(String localPathUrl) {
        this.localPathUrl = localPathUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }


    @Override
    public String toString() {
        // A new Gson instance per call serializes every field, including the default product and
        // the product map.
        return new Gson().toJson(this);
    }
}
