package cn.DorteMex.prefetch.otter;

import java.io.Serializable;

/**
 * Pre-request script config of one page, keyed by its router url in PreRequestConfigManager: where
 * the script lives (assets or cache), its version and A/B code, and the script text once loaded.
 */
public class PrefetchOtterConfig implements Serializable {

    private String biz;
    private PreRequestPageType preRequestPageType;
    private String quickJsAssetsFileName;
    private String quickJsAssetsDirectory;
    private String quickJsAssetsUri;
    private String quickJsCachePath;
    private String version;
    private String abTestCode;
    private String queryIgnoredKeys;
    private String routerUrl;
    /** Script text; null until it has been read from the cache or the assets. */
    private String jsPreRequestStr;

    public String getBiz() {
        return biz;
    }

    public PreRequestPageType getPreRequestPageType() {
        return preRequestPageType;
    }

    public String getQuickJsAssetsFileName() {
        return quickJsAssetsFileName;
    }

    public String getQuickJsAssetsDirectory() {
        return quickJsAssetsDirectory;
    }

    public String getQuickJsAssetsUri() {
        return quickJsAssetsUri;
    }

    public String getQuickJsCachePath() {
        return quickJsCachePath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAbTestCode() {
        return abTestCode;
    }

    public void setAbTestCode(String abTestCode) {
        this.abTestCode = abTestCode;
    }

    public String getQueryIgnoredKeys() {
        return queryIgnoredKeys;
    }

    public void setQueryIgnoredKeys(String queryIgnoredKeys) {
        this.queryIgnoredKeys = queryIgnoredKeys;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public String getJsPreRequestStr() {
        return jsPreRequestStr;
    }

    public void setJsPreRequestStr(String jsPreRequestStr) {
        this.jsPreRequestStr = jsPreRequestStr;
    }

    public static class Builder {
        public String biz;
        public PreRequestPageType preRequestPageType;
        public String quickJsAssetsFileName;
        public String quickJsAssetsDirectory;
        public String quickJsAssetsUri;
        public String quickJsCachePath;
        public String version;
        public String abTestCode;
        public String queryIgnoredKeys;
        public String routerUrl;

        public PrefetchOtterConfig build() {
            PrefetchOtterConfig config = new PrefetchOtterConfig();
            config.biz = biz;
            config.preRequestPageType = preRequestPageType;
            config.quickJsAssetsFileName = quickJsAssetsFileName;
            config.quickJsAssetsDirectory = quickJsAssetsDirectory;
            config.quickJsAssetsUri = quickJsAssetsUri;
            config.quickJsCachePath = quickJsCachePath;
            config.version = version;
            config.abTestCode = abTestCode;
            config.queryIgnoredKeys = queryIgnoredKeys;
            config.routerUrl = routerUrl;
            return config;
        }
    }
}
