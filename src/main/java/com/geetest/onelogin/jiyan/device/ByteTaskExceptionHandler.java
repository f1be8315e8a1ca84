/*
 * Installed by SafeTask's byte constructor, this handler logs an uncaught task exception and takes
 * no other action.
 */
package com.geetest.onelogin.jiyan.device;

final class ByteTaskExceptionHandler implements Thread.UncaughtExceptionHandler {
    final SafeTask task;

    ByteTaskExceptionHandler(SafeTask task) {
        this.task = task;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Logger.debug();
        e.getMessage();
    }
}
