/*
 * Static debug and error log methods; both only query the config's isDebug flag and discard it.
 */
package cn.DorteMex.bridge.jsbridge;

class JBLog {

    public static void d(String message) {
        config.isDebug();
    }

    public static void e(String message, Throwable e) {
        config.isDebug();
    }

    private static JsBridgeConfigImpl config;

    static {
        config = JsBridgeConfigImpl.getInstance();
    }
}
