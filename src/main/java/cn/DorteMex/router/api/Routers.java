package cn.dortemex.router.api;

import android.text.TextUtils;

import cn.dortemex.router.api.newapi.RouterBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The route table that the generated RouterMapping_* files fill: path to screen class and the
 * ExtraTypes of its parameters, the interceptor names bound to a screen class, and interceptor
 * classes by name. commitRoutes (or finishRegistration) at the end of a registrar updates the
 * index from screen class to path that getPath reads.
 */
public final class Routers {

    /** Interceptor classes by the names that screens list. */
    public static final Map<String, Class<?>> interceptors = new HashMap<>();

    /** Interceptor names bound to screen classes. */
    public static final Map<Class<?>, String[]> targetInterceptors = new HashMap<>();

    private static final Map<String, Class<?>> routes = new LinkedHashMap<>();
    private static final Map<String, ExtraTypes> extraTypes = new HashMap<>();
    private static final Map<String, String> pathsByClassName = new HashMap<>();

    private Routers() {
    }

    public static synchronized void addRoute(String path, Class<?> target, ExtraTypes types) {
        routes.put(path, target);
        extraTypes.put(path, types == null ? new ExtraTypes() : types);
    }

    /** Binds the named interceptors to a screen class; they run before any route to it. */
    public static synchronized void addInterceptors(Class<?> target, String[] names) {
        targetInterceptors.put(target, names);
    }

    /** Indexes the routes added so far by their screen class; the first path of a class wins. */
    public static synchronized void commitRoutes() {
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            String className = route.getValue().getName();
            if (!pathsByClassName.containsKey(className)) {
                pathsByClassName.put(className, route.getKey());
            }
        }
    }

    public static void finishRegistration() {
        commitRoutes();
    }

    /** The screen class of a path, or null. */
    public static synchronized Class<?> getTarget(String path) {
        return routes.get(path);
    }

    public static synchronized ExtraTypes getExtraTypes(String path) {
        return extraTypes.get(path);
    }

    /** The route path of a screen class given by its name, or null. */
    public static synchronized String getPath(String className) {
        return TextUtils.isEmpty(className) ? null : pathsByClassName.get(className);
    }

    /** Starts building a route to the url, as RouterBuilder.build does. */
    public static RouterBuilder build(String url) {
        return RouterBuilder.build(url);
    }
}
