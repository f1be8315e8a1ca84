/*
 * Stateless Invocable whose execute returns InfoBridge.fetchPlainInfo and lets any Throwable from
 * it propagate to the caller.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.Invocable;

final class PlainInfoSupplier implements Invocable {

    private PlainInfoSupplier() {
    }

    public static PlainInfoSupplier create() {
        return new PlainInfoSupplier();
    }

    @Override
    public Object execute() throws Throwable {
        return InfoBridge.fetchPlainInfo();
    }
}
