/*
 * Fills the router's shared interceptor table, binding short string names to interceptor classes
 * so that routes can refer to an interceptor by name.
 */
package com.dortemex.router.api;

import cn.dortemex.router.api.Routers;

public class RouterInterceptorMapping_app {

    /**
     * Each key is a lookup name, for example carLevel, which the maintenance routes attach to
     * their target classes, so a key here must match the string used there. Classes are stored
     * here, not instances.
     */
    public static void registerInterceptors() {
        Routers.interceptors.put("tireGuideRouter", cn.DorteMex.util.router.interceptor.EwTireAbTestGuideRouterProcessor.class);
        Routers.interceptors.put("peltaVik", cn.DorteMex.Activity.g0.tirerouter.PeltaVikInterceptor.class);
        Routers.interceptors.put("carLevel", cn.DorteMex.util.router.interceptor.CarLevelInterceptor.class);
        Routers.interceptors.put("login", cn.DorteMex.util.router.interceptor.LoginInterceptor.class);
        Routers.interceptors.put("hubSize", cn.DorteMex.util.router.interceptor.HubSizeInterceptor.class);
        Routers.interceptors.put("blackVip", cn.DorteMex.util.router.interceptor.BlackVipInterceptor.class);
        Routers.interceptors.put("beautyRouter", cn.DorteMex.util.router.interceptor.EwBeautyAbTestRouterProcessor.class);
        Routers.interceptors.put("maintenanceOrderRouter", cn.DorteMex.Activity.OrderSubmit.router.MaintenanceOrderInterceptor.class);
        Routers.interceptors.put("checkViolations", cn.DorteMex.util.router.interceptor.CheckViolationsInterceptor.class);
        Routers.interceptors.put("activitywebrouter", cn.DorteMex.util.router.interceptor.WebActivityRouterProcessor.class);
    }
}
