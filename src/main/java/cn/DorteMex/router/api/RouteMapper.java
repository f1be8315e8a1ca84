package cn.dortemex.router.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.dortemex.router.api.newapi.RouterInterceptor;

/**
 * The route table of the app.router registrars (RouteRegistry2, AbRoutes, WebAndRnRoutes, ...):
 * the routes in the order they were added (the first entry that matches a url wins), the
 * interceptor names bound to screen classes, and the interceptor classes by name. A registrar
 * ends with commit (or finishRegistration), which indexes the screen classes added so far by
 * their first path for the lookups from class to url.
 * <p>
 * The tables fill it on the first lookup: the app.router.RouteRegistry loader first, then the
 * app.router.routes.RouterInitializer root, so that where both bind a path the first wins; the
 * generated com.dortemex.router.api.RouterInit fills the Routers table at the same time. A table
 * that is not in the app is skipped.
 */
public final class RouteMapper {

    /** Interceptor names bound to screen classes; they run before any route to the class. */
    public static final Map<Class<?>, String[]> activityInterceptors = new HashMap<>();

    /** Interceptor classes by the names that screens list. */
    public static final Map<String, Class<?>> interceptorClasses = new HashMap<>();

    /**
     * The newapi RouterInterceptor classes by name, which the RouterNavigator chain runs: the
     * app.router.routes registrars bind that router's interceptors under the names that the
     * app.router ones give Router2's (carLevel, blackVip, beautyRouter, maintenanceabtest).
     */
    public static final Map<String, Class<?>> routerInterceptorClasses = new HashMap<>();

    private static final List<RouteEntry> entries = new CopyOnWriteArrayList<>();
    private static final Map<String, String> pathsByClassName = new HashMap<>();

    /** The route tables by class name, in the order they are loaded. */
    private static final String[] TABLES = {
        "app.router.RouteRegistry",
        "app.router.routes.RouterInitializer",
        "com.dortemex.router.api.RouterInit"
    };

    private static volatile boolean loaded;
    private static boolean loading;

    private RouteMapper() {
    }

    /**
     * Loads the route tables once; later calls return at once, and a lookup made by a table while
     * it loads sees the routes registered so far.
     */
    public static void init() {
        if (loaded) {
            return;
        }
        synchronized (RouteMapper.class) {
            if (loaded || loading) {
                return;
            }
            loading = true;
            try {
                for (String name : TABLES) {
                    Object table;
                    try {
                        table = Class.forName(name).newInstance();
                    } catch (Exception | LinkageError e) {
                        continue;
                    }
                    if (table instanceof RouteLoader) {
                        ((RouteLoader) table).load();
                    } else if (table instanceof RouteRoot) {
                        ((RouteRoot) table).init();
                    } else if (table instanceof IRouterMapping) {
                        ((IRouterMapping) table).loadMappings();
                        Routers.commitRoutes();
                    }
                }
                commit();
            } finally {
                loaded = true;
            }
        }
    }

    public static void addRoute(String path, Class<?> target, RouteOptions options) {
        if (TextUtils.isEmpty(path) || target == null) {
            return;
        }
        entries.add(new RouteEntry(path, target, options));
    }

    public static void registerRoute(String path, Class<?> target, RouteOptions options) {
        addRoute(path, target, options);
    }

    public static synchronized void addInterceptors(Class<?> target, String[] names) {
        if (target != null) {
            activityInterceptors.put(target, names);
        }
    }

    public static void bindInterceptors(Class<?> target, String[] names) {
        addInterceptors(target, names);
    }

    public static synchronized void registerInterceptor(String name, Class<?> interceptor) {
        // As with routes, the first table to bind a name wins.
        interceptorClasses.putIfAbsent(name, interceptor);
        if (interceptor != null && RouterInterceptor.class.isAssignableFrom(interceptor)) {
            routerInterceptorClasses.putIfAbsent(name, interceptor);
        }
    }

    /** Indexes the routes added so far by their screen class; the first path of a class wins. */
    public static synchronized void commit() {
        for (RouteEntry entry : entries) {
            String className = entry.getTargetClass().getName();
            if (!pathsByClassName.containsKey(className)) {
                pathsByClassName.put(className, entry.getPath());
            }
        }
    }

    public static void finishRegistration() {
        commit();
    }

    /** The routes in the order they were added. */
    public static List<RouteEntry> getRouteEntries() {
        init();
        return new ArrayList<>(entries);
    }

    /** The first route whose path the url has, or null. */
    public static RouteEntry findEntry(String url) {
        init();
        UrlMatcher matcher = UrlMatcher.parse(url);
        for (RouteEntry entry : entries) {
            if (entry.matches(matcher)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The route path of a screen class given by its name: from this table, else from the
     * Routers table of the generated mappings; null when neither binds the class.
     */
    public static synchronized String resolveUrlByClassName(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        init();
        String path = pathsByClassName.get(className);
        return path != null ? path : Routers.getPath(className);
    }

    /**
     * The route path bound to a screen: the argument is the class name of the screen or a
     * route path; a path is returned as it is when a route has it.
     */
    public static String g(String classNameOrPath) {
        if (TextUtils.isEmpty(classNameOrPath)) {
            return null;
        }
        if (classNameOrPath.startsWith("/")) {
            if (findEntry(classNameOrPath) != null || Routers.getTarget(classNameOrPath) != null) {
                return classNameOrPath;
            }
            return null;
        }
        return resolveUrlByClassName(classNameOrPath);
    }
}
