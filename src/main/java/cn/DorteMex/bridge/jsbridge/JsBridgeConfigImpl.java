package cn.DorteMex.bridge.jsbridge;

import cn.DorteMex.SafeWebViewBridge.jsbridge.jsbridge.JsBridgeConfig;
import cn.DorteMex.bridge.jsbridge.module.JsModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The single shared {@link JsBridgeConfig}: protocol (js namespace), the js method called once
 * the bridge is ready, debug mode and the modules every bridge registers.
 */
public class JsBridgeConfigImpl extends JsBridgeConfig {

    private static volatile JsBridgeConfigImpl instance;

    private String protocol;
    private String loadReadyMethod;
    private boolean debug;
    private final List<Class<? extends JsModule>> defaultModules = new ArrayList<>();

    private JsBridgeConfigImpl() {
    }

    public static JsBridgeConfigImpl getInstance() {
        if (instance == null) {
            synchronized (JsBridgeConfigImpl.class) {
                if (instance == null) {
                    instance = new JsBridgeConfigImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public JsBridgeConfig setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    @Override
    public JsBridgeConfig setLoadReadyMethod(String methodName) {
        this.loadReadyMethod = methodName;
        return this;
    }

    @Override
    public JsBridgeConfig debugMode(boolean debug) {
        this.debug = debug;
        return this;
    }

    @Override
    public String getProtocol() {
        return protocol;
    }

    @SafeVarargs
    @Override
    public final JsBridgeConfig registerDefaultModule(Class<? extends JsModule>... moduleClasses) {
        if (moduleClasses != null) {
            for (Class<? extends JsModule> moduleClass : moduleClasses) {
                if (moduleClass != null && !defaultModules.contains(moduleClass)) {
                    defaultModules.add(moduleClass);
                }
            }
        }
        return this;
    }

    public String getLoadReadyMethod() {
        return loadReadyMethod;
    }

    public boolean isDebug() {
        return debug;
    }

    public List<Class<? extends JsModule>> getDefaultModules() {
        return new ArrayList<>(defaultModules);
    }
}
