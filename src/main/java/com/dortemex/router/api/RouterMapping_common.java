/*
 * Maps two paths to the same KeFuActivity target and commits them to the router.
 */
package com.dortemex.router.api;

import cn.DorteMex.KeFu.KeFuActivity;
import cn.dortemex.router.api.ExtraTypes;
import cn.dortemex.router.api.Routers;

public final class RouterMapping_common {

    public static void registerCommonRoutes() {
        try {
            // Both routes share this one ExtraTypes, so any setting made on it applies to each of
            // them.
            ExtraTypes extraTypes = new ExtraTypes();
            Routers.addRoute("/customerService/session", KeFuActivity.class, extraTypes);
    		Routers.addRoute("/tuhuImService/skillGroup", KeFuActivity.class, extraTypes);
    		Routers.commitRoutes();
        } catch (Exception e) {
        }
    }
}
