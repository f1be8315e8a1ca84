/*
 * Registration hook with an empty body; RouteRegistry.load does not call it directly.
 */
package app.router;

public class DefaultRoutes {

    public static void registerDefaultRoutes() {
        // 无需注册的路由
    }
}
