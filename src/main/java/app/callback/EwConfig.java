/*
 * Collects the options that EwManager.init2 consumes into one mutable object, filled either
 * through setters on a new instance or through the nested Builder. init2 writes host, path, appId,
 * appVersion, buildNumber, packageName and userAgent into EwGlobalConfig statics, hands modules
 * and protocol to the JS bridge setup, and copies params, the providers and the monitor into
 * EwManager fields. Those are copies of the values and references as they stand at that call, so
 * reassigning a field of this object afterwards does not reach EwManager.
 */
package app.callback;

import app.download.LocationProvider;
import app.download.ResultListHandler;
import app.download.UrlOpener;

import app.zalnevik.ZalneVik;

import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.preload.HybridDataPreLoader;

import java.util.List;

import webview.monitor.WebViewMonitor;

public class EwConfig {
    public boolean debugMode = false;
    /**
     * Copied into EwManager.startTime by init2 and returned by its getStartTime; the builder
     * leaves it at 0 unless withStartTime is called.
     */
    public long startTime;
    /**
     * Becomes EwManager.userInfo: the device upload takes deviceId from its getSessionId and
     * userId from its getPackageVersion, and it receives exceptions from parsing coordinates.
     */
    public WebViewMonitor userInfo;
    /**
     * Source of the city, province and coordinates in the upload's location map; when this is
     * null, or it returns no location, that map is sent empty.
     */
    public LocationProvider locationProvider;
    /**
     * Stored in EwGlobalConfig.buildNumber and sent in the upload's appInfo map together with
     * appVersion and packageName.
     */
    public String buildNumber;
    /**
     * Becomes EwManager.config. Its appDir is read during init2, so it must be set before init2
     * runs.
     */
    public BridgeParams params;
    /**
     * Assigned to ZalneVik.storage during init2, replacing any store already set.
     */
    public ZalneVik.KeyValueStore cacheFactory;
    /**
     * Becomes EwManager.provider, which getConfigProvider hands back.
     */
    public ResultListHandler configProvider;
    /**
     * Passed to JsBridgeConfig.setProtocol when init2 calls configureBridge.
     */
    public String protocol;
    public String appId;
    public String appVersion;
    /**
     * Written to EwGlobalConfig.userAgent by init2 even when null, replacing any value set earlier
     * through EwManager.setUserAgent; when non-empty, EwManager.getUserAgent returns it unchanged.
     */
    public String userAgent;
    /**
     * Sets both EwGlobalConfig.host and apiHost; apiHost is the base of the config request, and
     * substrings of host choose the env field sent in the upload.
     */
    public String host;
    /**
     * Becomes EwGlobalConfig.configPath and is joined to the host by plain string concatenation,
     * so it needs its own leading slash when the host has no trailing one.
     */
    public String path;
    public boolean enableSync = false;
    public String packageName;
    /**
     * Registered after EWCommonModule, which configureBridge always puts first in the list; null
     * registers only that common module.
     */
    public List<Class<? extends JsModule>> modules;
    /**
     * Becomes EwManager.dataSource; EwManager.preload opens URLs through it, so it must be set
     * before preload is called.
     */
    public UrlOpener dataSource;

    /**
     * Becomes EwManager.preLoader, which getPreLoader returns.
     */
    public
    HybridDataPreLoader preLoader;
    public EwCallback preloadManager;

    public long getStartTime() {
        return startTime;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }


    public void setHost(String host) {
        this.host = host;
    }

    public void setPath(String path) {
        this.path = path;
    }


    public void setDataSource(UrlOpener dataSource) {
        this.dataSource = dataSource;
    }

    public void setParams(BridgeParams params) {
        this.params = params;
    }

    public void setPreLoader(HybridDataPreLoader preLoader) {
        this.preLoader = preLoader;
    }

    public void setConfigProvider(ResultListHandler configProvider) {
        this.configProvider = configProvider;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setModules(List<Class<? extends JsModule>> modules) {
        this.modules = modules;
    }


    public void setLocationProvider(LocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    public void setEnableSync(boolean enableSync) {
        this.enableSync = enableSync;
    }

    public void setPreloadManager(EwCallback preloadManager) {
        this.preloadManager = preloadManager;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCacheFactory(ZalneVik.KeyValueStore cacheFactory) {
        this.cacheFactory = cacheFactory;
    }

    public void setUserInfo(WebViewMonitor userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Holds the same fields as the outer class with the same false defaults for debugMode and
     * enableSync; each with-method returns the builder for chaining.
     */
    public static final class Builder {
        public String buildNumber;
        public String appId;
        public String appVersion;
        public long startTime;
        public WebViewMonitor userInfo;
        public LocationProvider locationProvider;
        public boolean debugMode = false;
        public String host;
        public String path;
        public UrlOpener dataSource;
        public BridgeParams params;
        public HybridDataPreLoader preLoader;
        public ResultListHandler configProvider;
        public String protocol;
        public List<Class<? extends JsModule>> modules;
        public boolean enableSync = false;
        public String packageName;
        public EwCallback preloadManager;
        public ZalneVik.KeyValueStore cacheFactory;
        public String userAgent;

        public Builder() {
        }

        public Builder withBuildNumber(String val) {
            buildNumber = val;
            return this;
        }

        public Builder withAppId(String val) {
            appId = val;
            return this;
        }

        public Builder withStartTime(long val) {
            startTime = val;
            return this;
        }

        public Builder withAppVersion(String val) {
            appVersion = val;
            return this;
        }

        public Builder withDebugMode(boolean val) {
            debugMode = val;
            return this;
        }

        public Builder withHost(String val) {
            host = val;
            return this;
        }

        public Builder withPath(String val) {
            path = val;
            return this;
        }

        public Builder withDataSource(UrlOpener val) {
            dataSource = val;
            return this;
        }

        public Builder withParams(BridgeParams val) {
            params = val;
            return this;
        }

        public Builder withPreLoader(HybridDataPreLoader val) {
            preLoader = val;
            return this;
        }

        public Builder withConfigProvider(ResultListHandler val) {
            configProvider = val;
            return this;
        }

        public Builder withProtocol(String val) {
            protocol = val;
            return this;
        }

        public Builder withModules(List<Class<? extends JsModule>> val) {
            modules = val;
            return this;
        }

        public Builder withLocationProvider(LocationProvider val) {
            locationProvider = val;
            return this;
        }

        public Builder withEnableSync(boolean val) {
            enableSync = val;
            return this;
        }

        public Builder withPreloadManager(EwCallback val) {
            preloadManager = val;
            return this;
        }

        public Builder withPackageName(String val) {
            packageName = val;
            return this;
        }

        public Builder withCacheFactory(ZalneVik.KeyValueStore val) {
            cacheFactory = val;
            return this;
        }

        public Builder withUserInfo(WebViewMonitor val) {
            userInfo = val;
            return this;
        }

        public Builder withUserAgent(String val) {
            userAgent = val;
            return this;
        }

        /**
         * Copies each builder field into a new EwConfig, so one builder can produce several
         * configs that differ only in the fields changed between build calls.
         */
        public EwConfig build() {
            EwConfig ewConfig = new EwConfig();
            ewConfig.userInfo = userInfo;
            ewConfig.locationProvider = locationProvider;
            ewConfig.params = params;
            ewConfig.cacheFactory = cacheFactory;
            ewConfig.configProvider = configProvider;
            ewConfig.dataSource = dataSource;
            ewConfig.preLoader = preLoader;
            ewConfig.path = path;
            ewConfig.host = host;
            ewConfig.appId = appId;
            ewConfig.appVersion = appVersion;
            ewConfig.buildNumber = buildNumber;
            ewConfig.packageName = packageName;
            ewConfig.protocol = protocol;
            ewConfig.userAgent = userAgent;
            ewConfig.modules = modules;
            ewConfig.preloadManager = preloadManager;
            ewConfig.debugMode = debugMode;
            ewConfig.enableSync = enableSync;
            ewConfig.startTime = startTime;
            return ewConfig;
        }
    }
}
