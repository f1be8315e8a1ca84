/*
 * Plain holder for everything AppHolder.init reads: host and URL suffix for the config request, JS
 * bridge protocol and module classes, user agent, listeners, tracker, preloader and app settings.
 * The fields are package-private, so init reads them directly. The public setters sit alongside a
 * Builder whose build copies its fields across one by one. Unset references stay null and flags
 * default to false. init treats a null callback or module list as absent, but it needs appConfig
 * set because it derives the manager directories from it.
 */
package cn.DorteMex.ew.config;

import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.preload.HybridDataPreLoader;
import cn.DorteMex.ew.download.InitTask;
import cn.DorteMex.ew.download.ListHandler;
import cn.DorteMex.ew.manage.CacheStore;
import cn.DorteMex.ew.track.EwTracker;

import java.util.List;

public class EwConfig {
    /**
     * Base URL for Retrofit and the prefix of the config POST URL.
     */
    String host;
    InitTask modules;
    /**
     * Registered after EWCommonModule; null means only the common module is registered.
     */
    List<Class<? extends JsModule>> moduleClasses;
    String protocol;
    /**
     * When non-empty, getUserAgent returns it instead of building a value from http.agent.
     */
    String customUserAgent;
    /**
     * May be left null; AppHolder checks it before each onResult call.
     */
    StatusListener callback;
    HybridDataPreLoader preLoader;
    ListHandler monitor;
    EwTracker tracker;
    /**
     * Source of the H5 and RN directory values, and init dereferences it while building the
     * managers.
     */
    Settings2 appConfig;


    /**
     * Passed to the startup update check, which debuggable builds skip entirely.
     */
    boolean forceUpdate = false;
    /**
     * Assigned to the static CacheStore.store during init.
     */
    CacheStore.KeyValueStore cacheListener;
    boolean debugMode = false;
    long timestamp;

    /**
     * Appended directly to host, with no separator, to form the config request URL.
     */
    String urlSuffix;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setUrlSuffix(String urlSuffix) {
        this.urlSuffix = urlSuffix;
    }

    public void setModules(InitTask moduleInfo) {
        this.modules = moduleInfo;
    }

    public void setAppConfig(Settings2 appConfig) {
        this.appConfig = appConfig;
    }

    public void setPreLoader(HybridDataPreLoader preLoader) {
        this.preLoader = preLoader;
    }

    public void setMonitor(ListHandler monitor) {
        this.monitor = monitor;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setModuleClasses(List<Class<? extends JsModule>> moduleClasses) {
        this.moduleClasses = moduleClasses;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setCallback(StatusListener callback) {
        this.callback = callback;
    }

    public void setListener(CacheStore.KeyValueStore listener) {
        this.cacheListener = listener;
    }

    public void setTracker(EwTracker tracker) {
        this.tracker = tracker;
    }

    public void setCustomUserAgent(String customUserAgent) {
        this.customUserAgent = customUserAgent;
    }

    /**
     * Mirrors the EwConfig fields. Each setter returns the builder for chaining, and nothing is
     * validated.
     */
    public static final class Builder {
        String host;
        InitTask modules;
        List<Class<? extends JsModule>> moduleClasses;
        String protocol;
        String customUserAgent;
        StatusListener callback;
        HybridDataPreLoader preLoader;
        ListHandler monitor;
        EwTracker tracker;
        Settings2 appConfig;

        boolean forceUpdate = false;
        CacheStore.KeyValueStore cacheListener;
        boolean debugMode = false;

        long timestamp;

        String urlSuffix;

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setUrlSuffix(String urlSuffix) {
            this.urlSuffix = urlSuffix;
            return this;
        }

        public Builder setModules(InitTask moduleInfo) {
            this.modules = moduleInfo;
            return this;
        }

        public Builder setAppConfig(Settings2 appConfig) {
            this.appConfig = appConfig;
            return this;
        }

        public Builder setPreLoader(HybridDataPreLoader preLoader) {
            this.preLoader = preLoader;
            return this;
        }

        public Builder setMonitor(ListHandler monitor) {
            this.monitor = monitor;
            return this;
        }

        public Builder setProtocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder setModuleClasses(List<Class<? extends JsModule>> moduleClasses) {
            this.moduleClasses = moduleClasses;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setCallback(StatusListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder setListener(CacheStore.KeyValueStore listener) {
            this.cacheListener = listener;
            return this;
        }

        public Builder setTracker(EwTracker tracker) {
            this.tracker = tracker;
            return this;
        }

        /**
         * Creates a new EwConfig on every call and copies all fifteen builder fields through the
         * public setters. Setter calls made on the builder afterwards do not change configs
         * already built.
         */
        public EwConfig build() {
            EwConfig ewConfig = new EwConfig();
            ewConfig.setTracker(tracker);
            ewConfig.setAppConfig(appConfig);
            ewConfig.setListener(cacheListener);
            ewConfig.setMonitor(monitor);
            ewConfig.setModules(modules);
            ewConfig.setPreLoader(preLoader);
            ewConfig.setUrlSuffix(urlSuffix);
            ewConfig.setHost(host);
            ewConfig.setProtocol(protocol);
            ewConfig.setModuleClasses(moduleClasses);
            ewConfig.setCustomUserAgent(customUserAgent);
            ewConfig.setCallback(callback);
            ewConfig.setForceUpdate(forceUpdate);
            ewConfig.setDebugMode(debugMode);
            ewConfig.setTimestamp(timestamp);
            return ewConfig;
        }

        public Builder setCustomUserAgent(String customUserAgent) {
            this.customUserAgent = customUserAgent;
            return this;
        }
    }
}
