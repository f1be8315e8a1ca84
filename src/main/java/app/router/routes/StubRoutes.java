/*
 * Called by RouterInitializer; it registers no routes or interceptors.
 */
package app.router.routes;

public class StubRoutes {

    public static void registerStub() {
        // 暂无路由需要注册
    }
}
