/*
 * Empty interceptor registration hook for the core group; calling it changes nothing.
 */
package com.dortemex.router.api;

public class RouterInterceptorMapping_core {

    public static void registerCoreInterceptors() {

    }
}
