/*
 * Stateless Invocable that forwards execute to InfoBridge.fetchCachedStatic; getInstance returns
 * one eagerly built static instance, though the public constructor still allows more.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.Invocable;

final class CachedStaticSupplier implements Invocable {

    private static CachedStaticSupplier instance = new CachedStaticSupplier();

    public CachedStaticSupplier() {
    }

    public static CachedStaticSupplier getInstance() {
        return instance;
    }

    @Override
    public Object execute() {
        return InfoBridge.fetchCachedStatic();
    }
}
