/*
 * Exposes InfoBridge.queryService as an Invocable; getInstance returns one shared instance, though
 * the public constructor still allows more, and any Throwable from the query propagates.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.Invocable;

final class NoArgServiceHandler implements Invocable {

    private static NoArgServiceHandler INSTANCE = new NoArgServiceHandler();

    public NoArgServiceHandler() {
    }

    public static NoArgServiceHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public Object execute() throws Throwable {
        return InfoBridge.queryService();
    }
}
