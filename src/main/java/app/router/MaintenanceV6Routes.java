/*
 * Sends "/maintenance" and "/repair" to MaintenanceActivityV6 through one shared options object,
 * binds five interceptor keys to that class, then commits. The keys come from AbRoutes,
 * MaintenanceAbRoutes and PreFetchRoutes, and the latter two run after this method in
 * RouteRegistry.load.
 */
package app.router;

import cn.DorteMex.Activity.NewMaintenance.MaintenanceActivityV6;
import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.RouteOptions;

import java.util.HashMap;

/** 保养路由注册 */
public final class MaintenanceV6Routes {

  public static void registerMaintenanceV6Routes() {
    try {
      RouteOptions maintenanceOptions = new RouteOptions();
      HashMap<String, String> maintenanceExtras = new HashMap<>();
      // Four parameter names are each paired with another name, for example "aid" with
      // "activityID".
      maintenanceExtras.put("type", "baoyangType");
      maintenanceExtras.put("aid", "activityID");
      maintenanceExtras.put("productIds", "pid_from_details");
      maintenanceExtras.put("productActivityId", "actId_from_details");
      maintenanceOptions.paramAliases = maintenanceExtras;
      String[] maintenanceIcs = {
        "MAINTENANCE_PERSONALIZED_PUSH",
        "MAINTENANCE_ADD_CAR",
        "RN_CAR_LEVEL",
        "maintenanceabtest",
        "PRE_FETCH_INFO"
      };
      RouteMapper.bindInterceptors(MaintenanceActivityV6.class, maintenanceIcs);
      String[] maintenanceExtras2 = {"isPricingActivity"};
      maintenanceOptions.paramKeys = maintenanceExtras2;
      String[] maintenanceExtras3 = {"isTestAdapt"};
      maintenanceOptions.extraParamKeys = maintenanceExtras3;
      // Both paths receive the same options object, with identical aliases, paramKeys
      // {"isPricingActivity"} and extraParamKeys {"isTestAdapt"}. A failure at any step is
      // swallowed and skips the commit.
      RouteMapper.registerRoute("/maintenance", MaintenanceActivityV6.class, maintenanceOptions);
      RouteMapper.registerRoute("/repair", MaintenanceActivityV6.class, maintenanceOptions);
      RouteMapper.commit();
    } catch (Exception e) {
    }
  }
}
