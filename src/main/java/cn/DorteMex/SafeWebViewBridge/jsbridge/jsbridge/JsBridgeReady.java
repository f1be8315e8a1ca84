package cn.DorteMex.SafeWebViewBridge.jsbridge.jsbridge;

/**
 * Told once the bridge script has been injected into the page and the page can call native
 * modules.
 */
public interface JsBridgeReady {
    void OnJsBridgeReady();
}
