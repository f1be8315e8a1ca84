/*
 * Registration hook with an empty body; RouteRegistry.load does not call it directly.
 */
package app.router;

public class SpareRoutes {

    public static void registerSpareRoutes() {
        // 无需注册的路由
    }
}
