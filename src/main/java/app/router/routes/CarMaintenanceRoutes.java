/*
 * Registers the "/maintenance" route to NewCarMaintenance, with parameter aliases, one extra key,
 * one optional key and the carLevel and maintenanceabtest interceptors, then commits it to Router.
 */
package app.router.routes;

import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.dortemex.router.api.RouteOptions;
import cn.dortemex.router.api.Router;

import java.util.HashMap;

/**
 * 汽车保养路由注册类
 */
public final class CarMaintenanceRoutes {

    /**
     * 注册汽车保养路由
     */
    public static void registerCarMaintenance() {
        try {
            RouteOptions activityOption = new RouteOptions();
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("type", "baoyangType");
            paramsMap.put("aid", "activityID");
            paramsMap.put("productIds", "pid_from_details");
            paramsMap.put("productActivityId", "actId_from_details");
            activityOption.setParamAliases(paramsMap);

            // Interceptors are bound by name. These names are registered in CommonRoutes and
            // MaintenanceAbTestRoutes.
            Router.bindInterceptors(NewCarMaintenance.class, new String[]{"carLevel", "maintenanceabtest"});

            // Splitting a single name on "," yields a one-element array.
            activityOption.setExtraKeys("isPricingActivity".split(","));
            activityOption.setOptionalKeys("isTestAdapt".split(","));

            Router.registerRoute("/maintenance", NewCarMaintenance.class, activityOption);
            // If any earlier step throws, the empty catch skips the rest, including this commit,
            // without any log.
            Router.commit();
        } catch (Exception e) {
            // ignore.
        }
    }
}
