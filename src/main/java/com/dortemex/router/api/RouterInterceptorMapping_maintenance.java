/*
 * Empty interceptor registration hook for the maintenance group; calling it changes nothing.
 */
package com.dortemex.router.api;

public class RouterInterceptorMapping_maintenance {

    public static void registerMaintenanceInterceptors() {

    }
}
