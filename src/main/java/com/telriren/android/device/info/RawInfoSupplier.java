/*
 * Stateless Invocable that returns InfoBridge.fetchRawInfo on execute; create builds a new
 * instance per call and nothing is cached.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.Invocable;

final class RawInfoSupplier implements Invocable {

    private RawInfoSupplier() {
    }

    public static RawInfoSupplier create() {
        return new RawInfoSupplier();
    }

    @Override
    public Object execute() throws Throwable {
        return InfoBridge.fetchRawInfo();
    }
}
