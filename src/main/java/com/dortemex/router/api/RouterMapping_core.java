/*
 * Registers one path for the web interactive activity with default extra settings, then commits
 * it; any exception is dropped.
 */
package com.dortemex.router.api;

import cn.dortemex.router.api.ExtraTypes;
import cn.dortemex.router.api.Routers;

public final class RouterMapping_core {

    public static void registerCoreRoutes() {
        try {
            Routers.addRoute("/enhancedWebView", cn.DorteMex.ew.WebInteractiveActivity.class, new ExtraTypes());
    		Routers.commitRoutes();
        } catch (Exception e) {
        }
    }
}
