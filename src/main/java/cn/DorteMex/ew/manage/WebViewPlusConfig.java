/*
 * Holder for a string-keyed map of config entities, stored and returned as the same reference
 * without copying.
 */
package cn.DorteMex.ew.manage;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;

import java.util.concurrent.ConcurrentHashMap;

public class WebViewPlusConfig {
    private ConcurrentHashMap<String, WebViewPlusConfigEntity> configMap;

    public ConcurrentHashMap<String, WebViewPlusConfigEntity> getConfigMap() {
        return configMap;
    }

    public void setConfigMap(ConcurrentHashMap<String, WebViewPlusConfigEntity> configMap) {
        this.configMap = configMap;
    }
}
