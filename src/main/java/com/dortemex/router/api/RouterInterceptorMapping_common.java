/*
 * Empty interceptor registration hook for the common group; calling it changes nothing.
 */
package com.dortemex.router.api;

public class RouterInterceptorMapping_common {

    public static void registerCommonInterceptors() {

    }
}
