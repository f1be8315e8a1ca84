/*
 * Stateless Invocable task whose execute returns InfoBridge.querySingleton; a shared instance is
 * created at class load and returned by getInstance.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.Invocable;

final class SingletonProbe implements Invocable {
    private static SingletonProbe instance = new SingletonProbe();

    public SingletonProbe() {
    }

    public static SingletonProbe getInstance() {
        return instance;
    }

    @Override
    public Object execute() {
        return InfoBridge.querySingleton();
    }
}
