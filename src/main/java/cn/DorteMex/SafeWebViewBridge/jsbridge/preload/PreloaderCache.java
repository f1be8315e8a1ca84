/*
 * Listener interface with a single no-argument callback, onCashed.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload;

public interface PreloaderCache {
    void onCashed();
}
