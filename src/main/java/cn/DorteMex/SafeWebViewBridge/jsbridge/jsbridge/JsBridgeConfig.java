/*
 * Fluent bridge settings: each setter returns the config so calls chain, and getSetting returns
 * the config supplied by JsBridgeConfigImpl.getInstance().
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsbridge;

import cn.DorteMex.bridge.jsbridge.JsBridgeConfigImpl;
import cn.DorteMex.bridge.jsbridge.module.JsModule;

public abstract class JsBridgeConfig {

    public abstract JsBridgeConfig setProtocol(String protocol);

    public abstract JsBridgeConfig setLoadReadyMethod(String methodName);

    public abstract JsBridgeConfig debugMode(boolean debug);

    public abstract String getProtocol();

    public abstract JsBridgeConfig registerDefaultModule(Class<? extends JsModule>... moduleClasses);

    /**
     * Converts the list to an array and calls the varargs overload. An empty list passes an empty
     * array, and a null list throws NullPointerException. The raw Class[] needs the unchecked
     * suppression.
     */
    @SuppressWarnings("unchecked")
    public JsBridgeConfig registerDefaultModule(java.util.List<Class<? extends JsModule>> moduleClasses) {
        return registerDefaultModule(moduleClasses.toArray(new Class[0]));
    }

    public static JsBridgeConfig getSetting() {
        return JsBridgeConfigImpl.getInstance();
    }
}
