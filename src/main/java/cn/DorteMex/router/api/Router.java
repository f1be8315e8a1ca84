package cn.dortemex.router.api;

/**
 * The registration calls of the app.router.routes registrars (CommonRoutes, TireRoutes, WebRoutes,
 * ...). Like RouteTable they fill the one RouteMapper table.
 */
public final class Router {

    private Router() {
    }

    public static void registerRoute(String path, Class<?> target, RouteOptions options) {
        RouteMapper.addRoute(path, target, options);
    }

    public static void bindInterceptors(Class<?> target, String[] names) {
        RouteMapper.addInterceptors(target, names);
    }

    public static void registerInterceptor(String name, Class<?> interceptor) {
        RouteMapper.registerInterceptor(name, interceptor);
    }

    public static void commit() {
        RouteMapper.commit();
    }
}
