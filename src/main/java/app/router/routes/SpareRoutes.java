/*
 * Called by RouterInitializer; it registers no routes or interceptors.
 */
package app.router.routes;

public class SpareRoutes {

    public static void registerSpare() {
        // 暂无路由需要注册
    }
}
