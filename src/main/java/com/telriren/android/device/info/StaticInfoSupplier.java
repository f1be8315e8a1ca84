/*
 * Holds no state; each execute call forwards to InfoBridge.fetchStaticInfo, and create returns a
 * fresh instance every time.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.Invocable;

final class StaticInfoSupplier implements Invocable {

    private StaticInfoSupplier() {
    }

    public static StaticInfoSupplier create() {
        return new StaticInfoSupplier();
    }

    @Override
    public Object execute() {
        return InfoBridge.fetchStaticInfo();
    }
}
