/*
 * Registers the native and web maintenance routes, each with its own key pairs, typed extras and
 * interceptor list, then commits both together.
 */
package com.dortemex.router.api;

import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.Activity.NewMaintenance.WebMaintenance;
import cn.dortemex.router.api.ExtraTypes;
import cn.dortemex.router.api.Routers;

import java.util.HashMap;

public final class RouterMapping_maintenance {

    public static void registerMaintenanceRoutes() {
        try {
            ExtraTypes extraTypes = new ExtraTypes();
            HashMap<String, String> hashMap = new HashMap<>();
            // Pairs four keys, for example type with baoyangType and aid with activityID; the web
            // route repeats the same four pairs in its own map.
            hashMap.put("type", "baoyangType");hashMap.put("aid", "activityID");hashMap.put("productIds", "pid_from_details");hashMap.put("productActivityId", "actId_from_details");
            extraTypes.setKeyMapping(hashMap);
            String[] maintenanceInterceptors = {"carLevel", "dynamicRouter"};
            // Interceptor names are keyed by the target class here, not by the path string.
            Routers.targetInterceptors.put(NewCarMaintenance.class, maintenanceInterceptors);
            // Splitting on commas turns the string into an array; with no comma present it yields
            // the single element isPricingActivity.
            extraTypes.setBooleanExtras("isPricingActivity".split(","));
            extraTypes.setIntExtras("isTestAdapt".split(","));
            Routers.addRoute("/maintenance", NewCarMaintenance.class, extraTypes);
            
            // A fresh ExtraTypes keeps the web route's settings apart from the native route's.
            ExtraTypes webExtraTypes = new ExtraTypes();
            HashMap<String, String> webHashMap = new HashMap<>();
            webHashMap.put("type", "baoyangType");webHashMap.put("aid", "activityID");webHashMap.put("productIds", "pid_from_details");webHashMap.put("productActivityId", "actId_from_details");
            webExtraTypes.setKeyMapping(webHashMap);
            String[] webInterceptors = {"carLevel"};
            Routers.targetInterceptors.put(WebMaintenance.class, webInterceptors);
            webExtraTypes.setBooleanExtras("isPricingActivity".split(","));
            webExtraTypes.setIntExtras("isTestAdapt".split(","));
            Routers.addRoute("/baoyangWebView", WebMaintenance.class, webExtraTypes);
    		// One commit follows both additions; an exception at any earlier step jumps to the
    		// empty catch and skips it.
    		Routers.commitRoutes();
        } catch (Exception e) {
        }
    }
}
