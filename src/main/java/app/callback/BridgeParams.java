/*
 * Mutable holder of string settings for the bridge: service URLs, keys and ids, plus a set of
 * container folders. Values arrive either through the setters or through the nested Builder, whose
 * build copies each field into a new instance. Nothing here validates or defaults a value, so any
 * field that is never set stays null.
 */
package app.callback;

/**
 * Bridge settings passed in through EwConfig.params. EwManager reads cachePath (getBaseUrl), appDir
 * (getApiKey) and downloadCacheDir (getTokenUrl), and appDir is used while init2 is running.
 */
public class BridgeParams {
    /**
     * Public and unchecked, so callers may also assign these directly; each of these eight fields
     * has a setter below, while the folder fields do not.
     */
    public String baseUrl, apiKey, region, tokenUrl, clientId, sessionKey,
            trackingId, cachePath;

    /**
     * Folders of the web container: app files, downloads, web/popup/ast pages and RN bundles.
     */
    public String appDir, downloadDir, astWebDir, downloadCacheDir, popupWebDir, webDir, rnDir;

    /**
     * The folder fields have getters only; they get their values by direct assignment or through
     * Builder.build.
     */
    public String getAppDir() {
        return appDir;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public String getAstWebDir() {
        return astWebDir;
    }

    public String getDownloadCacheDir() {
        return downloadCacheDir;
    }

    public String getPopupWebDir() {
        return popupWebDir;
    }

    public String getWebDir() {
        return webDir;
    }

    public String getRnDir() {
        return rnDir;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTokenUrl(String tokenUrl) {
        this.tokenUrl = tokenUrl;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Mirrors every field of the outer class; each with-method stores one value and returns the
     * same builder so calls can be chained.
     */
    public static final class Builder {
        public String baseUrl, apiKey, region, tokenUrl, clientId, sessionKey, trackingId, cachePath;
        /**
         * No with-method covers these folder fields, so they reach build only when assigned
         * directly on these public builder fields.
         */
        public String appDir, downloadDir, astWebDir, downloadCacheDir, popupWebDir, webDir, rnDir;

        public Builder() {
        }

        public Builder withCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder withBaseUrl(String val) {
            baseUrl = val;
            return this;
        }

        public Builder withRegion(String val) {
            region = val;
            return this;
        }

        public Builder withTokenUrl(String val) {
            tokenUrl = val;
            return this;
        }

        public Builder withApiKey(String val) {
            apiKey = val;
            return this;
        }

        public Builder withClientId(String val) {
            clientId = val;
            return this;
        }

        public Builder withSessionKey(String val) {
            sessionKey = val;
            return this;
        }

        public Builder withTrackingId(String val) {
            trackingId = val;
            return this;
        }

        /**
         * Each call makes a fresh BridgeParams from the builder's current values, so with-calls
         * made afterwards do not touch objects already built; for example build, then withApiKey
         * with a new key, then build again gives two objects whose apiKey values differ.
         */
        public BridgeParams build() {
            BridgeParams resourceConfig = new BridgeParams();
            resourceConfig.baseUrl = baseUrl;
            resourceConfig.apiKey = apiKey;
            resourceConfig.region = region;
            resourceConfig.tokenUrl = tokenUrl;
            resourceConfig.cachePath = cachePath;
            resourceConfig.clientId = clientId;
            resourceConfig.sessionKey = sessionKey;
            resourceConfig.trackingId = trackingId;
            resourceConfig.appDir = appDir;
            resourceConfig.downloadDir = downloadDir;
            resourceConfig.astWebDir = astWebDir;
            resourceConfig.downloadCacheDir = downloadCacheDir;
            resourceConfig.popupWebDir = popupWebDir;
            resourceConfig.webDir = webDir;
            resourceConfig.rnDir = rnDir;
            return resourceConfig;
        }
    }
}
