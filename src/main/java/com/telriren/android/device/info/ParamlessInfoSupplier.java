/*
 * Invocable with no state that returns InfoBridge.fetchParamlessInfo when executed; create makes a
 * new instance on each call.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.Invocable;

final class ParamlessInfoSupplier implements Invocable {

    private ParamlessInfoSupplier() {
    }

    public static ParamlessInfoSupplier create() {
        return new ParamlessInfoSupplier();
    }

    @Override
    public Object execute() {
        return InfoBridge.fetchParamlessInfo();
    }
}
