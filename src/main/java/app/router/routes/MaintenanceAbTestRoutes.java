/*
 * Registers the "maintenanceabtest" interceptor name that CarMaintenanceRoutes binds to
 * NewCarMaintenance.
 */
package app.router.routes;

import cn.DorteMex.Activity.NewMaintenance.router.MaintenanceABTestInterceptor;
import cn.dortemex.router.api.Router;

/**
 * 保养AB测试路由注册类
 */
public class MaintenanceAbTestRoutes {

    /**
     * 注册保养AB测试路由
     */
    public static void registerMaintenanceAbTest() {
        Router.registerInterceptor("maintenanceabtest", MaintenanceABTestInterceptor.class);
    }
}
