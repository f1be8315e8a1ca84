/*
 * Loads the router tables by calling five static registrars in a fixed order: app routes, app
 * interceptors, then maintenance, common and core routes.
 */
package com.dortemex.router.api;

import cn.dortemex.router.api.IRouterMapping;

public final class RouterInit implements IRouterMapping {

    @Override
    public void loadMappings() {
        RouterMapping_app.registerRoutes();
        RouterInterceptorMapping_app.registerInterceptors();
        RouterMapping_maintenance.registerMaintenanceRoutes();
        RouterMapping_common.registerCommonRoutes();
        RouterMapping_core.registerCoreRoutes();
    }
}
