package cn.DorteMex.moon.utils;

/**
 * Moon 安全模块的加载工具
 */
public class MoonLoadUtil {

    /**
     * 本机时间与服务端时间之差（毫秒），本机时间 - 返回值 = 服务端时间；未校准时为 0
     */
    public static volatile long serverTimeOffset;

    public static long getServerTimeOffset() {
        return serverTimeOffset;
    }

    /**
     * The Moon module's own code is not part of this build: the loader keeps which load scenes,
     * modules and events were asked for (in order), so the rest of the app sees a consistent
     * state; nothing is run for them.
     */
    private static final java.util.List<String> loadedScenes = new java.util.ArrayList<>();
    private static final java.util.Set<String> loadedModules = new java.util.LinkedHashSet<>();
    private static final java.util.List<String> triggeredEvents = new java.util.ArrayList<>();

    /** Loads the module for a scene (MoonConstants.APP_START, APP_FOREGROUND). */
    public static synchronized void load(String scene) {
        loadedScenes.add(scene);
    }

    /** Loads one module (MoonConstants.RN_MODULE, ...); a module already loaded stays loaded. */
    public static synchronized void loadModule(String module) {
        loadedModules.add(module);
    }

    /** Drops and loads a module again. */
    public static synchronized void reloadModule(String module) {
        loadedModules.remove(module);
        loadedModules.add(module);
    }

    /** Hands an event (MoonConstants.SECURITY_VERIFY_EVENT, ...) to the loaded modules. */
    public static synchronized void trigger(String event) {
        triggeredEvents.add(event);
    }

    public static synchronized boolean isModuleLoaded(String module) {
        return loadedModules.contains(module);
    }

    public static synchronized java.util.List<String> getLoadedScenes() {
        return new java.util.ArrayList<>(loadedScenes);
    }
}
