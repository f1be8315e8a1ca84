/*
 * Exposes a static init entry point whose body does nothing.
 */
package com.dortemex.activityrouter.router;

public final class RouterMapping {

    public static final void init() {
    }
}
