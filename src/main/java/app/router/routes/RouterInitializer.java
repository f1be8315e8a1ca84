/*
 * Runs each registration class in a fixed order when the router calls init, starting with
 * RouteRegistry. CommonRoutes registers interceptor names before the route classes run. The
 * "maintenanceabtest", "tireGuideRouter" and "peltaVik" names are registered after the classes
 * that bind them.
 */
package app.router.routes;

import cn.dortemex.router.api.RouteRoot;

/**
 * 路由初始化器 - 依次调用各路由注册类完成注册
 */
public final class RouterInitializer implements RouteRoot {
    @Override
    public void init() {
        RouteRegistry.registerRoutes();
        CommonRoutes.registerCommon();
        CarMaintenanceRoutes.registerCarMaintenance();
        MaintenanceAbTestRoutes.registerMaintenanceAbTest();
        CustomerServiceRoutes.registerCustomerService();
        SpareRoutes.registerSpare();
        WebRoutes.registerWeb();
        StubRoutes.registerStub();
        TireRoutes.registerTire();
        TireGuideRoutes.registerTireGuide();
    }
}
