/*
 * Runs InfoBridge.queryState with no inputs when execute() is called; since the handler holds no
 * state, the shared instance from getInstance serves every caller alike.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.Invocable;

final class NoArgStateHandler implements Invocable {

    private static NoArgStateHandler INSTANCE = new NoArgStateHandler();

    public NoArgStateHandler() {
    }

    public static NoArgStateHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public Object execute() throws Throwable {
        return InfoBridge.queryState();
    }
}
