/*
 * Registers "maintenanceabtest" and "MAINTENANCE_ADD_CAR", both bound to MaintenanceActivityV6 by
 * MaintenanceV6Routes; there is no try block and no commit.
 */
package app.router;

import cn.dortemex.router.api.RouteMapper;
import maintenance.router.MaintenanceAbTestInterceptor;
import maintenance.router.MaintenanceAddCarInterceptor;

public class MaintenanceAbRoutes {

  public static void registerMaintenanceAbRoutes() {
    RouteMapper.registerInterceptor("maintenanceabtest", MaintenanceAbTestInterceptor.class);
    RouteMapper.registerInterceptor("MAINTENANCE_ADD_CAR", MaintenanceAddCarInterceptor.class);
  }
}
