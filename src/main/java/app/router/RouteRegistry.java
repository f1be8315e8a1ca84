/*
 * Implements RouteLoader: load() runs RouteRegistry2.registerRoutes and then nine domain helpers
 * in a fixed order. AbRoutes, MaintenanceAbRoutes, PreFetchRoutes and PeltaVikRoutes have no try
 * block, so an exception from them ends load() early.
 */
package app.router;

import cn.dortemex.router.api.RouteLoader;

/** 路由表入口，依次注册各模块的拦截器与页面路由。 */
public final class RouteRegistry implements RouteLoader {

  @Override
  public void load() {

    // 路由注册拆分（按业务域）
    RouteRegistry2.registerRoutes();
    AbRoutes.registerAbRoutes();
    MaintenanceV6Routes.registerMaintenanceV6Routes();
    MaintenanceAbRoutes.registerMaintenanceAbRoutes();
    KeFuRoutes.registerKeFuRoutes();
    WebAndRnRoutes.registerWebAndRnRoutes();
    PreFetchRoutes.registerPreFetchRoutes();
    TireSelectRoutes.registerTireSelectRoutes();
    PeltaVikRoutes.registerPeltaVikRoutes();
    VehicleRoutes.registerVehicleRoutes();
  }
}
