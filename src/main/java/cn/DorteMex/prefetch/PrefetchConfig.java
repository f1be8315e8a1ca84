/*
 * Serializable settings for one prefetch: where the request goes, which route it belongs to, how
 * long results stay valid, how query and body parameters are treated, and an optional A/B choice
 * of URL path. Every member is a plain getter or setter with no validation, so unset fields keep
 * the Java defaults of null, zero and false.
 */
package cn.DorteMex.prefetch;

import java.io.Serializable;

public class PrefetchConfig implements Serializable {

    private String urlPath;
    private String router;
    /**
     * The three durations are independent ints defaulting to zero; nothing here picks among them
     * or fixes their unit.
     */
    private int cacheDuration;
    private int globalConfigDuration;
    private int bizCustomDuration;
    private String method;
    private String host;
    /**
     * Kept separate from host; this class does not choose between the two.
     */
    private String customHost;
    /**
     * A plain string; nothing here checks it against the values PreRequestSource.getSource()
     * returns.
     */
    private String preRequestSource;

    /**
     * Held as one string; this class does not split it into keys.
     */
    private String queryIgnoredKeys;
    private boolean requestParamNeedSort;

    private String contentType;

    /**
     * Null unless set; PrefetchUrlPathABConfig holds the candidate paths and their groups.
     */
    private PrefetchUrlPathABConfig urlPathABConfig;

    private boolean needRequestParam;

    public int getBizCustomDuration() {
        return bizCustomDuration;
    }

    public int getCacheDuration() {
        return cacheDuration;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCustomHost() {
        return customHost;
    }

    public int getGlobalConfigDuration() {
        return globalConfigDuration;
    }

    public String getHost() {
        return host;
    }

    public String getMethod() {
        return method;
    }

    public String getPreRequestSource() {
        return preRequestSource;
    }

    public String getQueryIgnoredKeys() {
        return queryIgnoredKeys;
    }

    public String getRouter() {
        return router;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public PrefetchUrlPathABConfig getUrlPathABConfig() {
        return urlPathABConfig;
    }

    public boolean isNeedRequestParam() {
        return needRequestParam;
    }

    public boolean isRequestParamNeedSort() {
        return requestParamNeedSort;
    }

    public void setBizCustomDuration(int bizCustomDuration) {
        this.bizCustomDuration = bizCustomDuration;
    }

    public void setCacheDuration(int cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCustomHost(String customHost) {
        this.customHost = customHost;
    }

    public void setGlobalConfigDuration(int globalConfigDuration) {
        this.globalConfigDuration = globalConfigDuration;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setNeedRequestParam(boolean needRequestParam) {
        this.needRequestParam = needRequestParam;
    }

    public void setPreRequestSource(String preRequestSource) {
        this.preRequestSource = preRequestSource;
    }

    public void setQueryIgnoredKeys(String queryIgnoredKeys) {
        this.queryIgnoredKeys = queryIgnoredKeys;
    }

    public void setRequestParamNeedSort(boolean requestParamNeedSort) {
        this.requestParamNeedSort = requestParamNeedSort;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setUrlPathABConfig(PrefetchUrlPathABConfig urlPathABConfig) {
        this.urlPathABConfig = urlPathABConfig;
    }
}
