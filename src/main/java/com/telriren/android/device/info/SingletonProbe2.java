/*
 * Stateless Invocable task with an eagerly created shared instance from getInstance; its final
 * execute returns InfoBridge.querySingleton2.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.Invocable;

final class SingletonProbe2 implements Invocable {
    private static SingletonProbe2 instance = new SingletonProbe2();

    public SingletonProbe2() {
    }

    public static SingletonProbe2 getInstance() {
        return instance;
    }

    @Override
    public final Object execute() {
        return InfoBridge.querySingleton2();
    }
}
