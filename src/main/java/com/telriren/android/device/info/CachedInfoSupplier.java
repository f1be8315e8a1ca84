/*
 * Stateless Invocable whose execute returns InfoBridge.fetchCachedInfo; because it keeps no
 * fields, the one static instance can serve every caller.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.Invocable;

final class CachedInfoSupplier implements Invocable {

    private static CachedInfoSupplier instance = new CachedInfoSupplier();

    public CachedInfoSupplier() {
    }

    public static CachedInfoSupplier getInstance() {
        return instance;
    }

    @Override
    public Object execute() {
        return InfoBridge.fetchCachedInfo();
    }
}
