package cn.dortemex.router.api;

/**
 * The registration calls of the app.router.routes tables (RouteRegistry and the RouterInitializer
 * chain). They fill the one RouteMapper table, so a path resolves the same way whichever
 * generation of tables registered it.
 */
public final class RouteTable {

    private RouteTable() {
    }

    public static void register(String path, Class<?> target, RouteOptions options) {
        RouteMapper.addRoute(path, target, options);
    }

    public static void registerInterceptors(Class<?> target, String[] names) {
        RouteMapper.addInterceptors(target, names);
    }

    public static void finishRegistration() {
        RouteMapper.commit();
    }

    /** The route path bound to a screen class name or route path, or null. */
    public static String getBoundUri(String classNameOrPath) {
        return RouteMapper.g(classNameOrPath);
    }
}
