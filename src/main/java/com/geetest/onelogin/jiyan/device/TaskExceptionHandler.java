/*
 * Installed by SafeTask's no-argument constructor, this handler logs an uncaught task exception
 * and does nothing else.
 */
package com.geetest.onelogin.jiyan.device;

final class TaskExceptionHandler implements Thread.UncaughtExceptionHandler {
    final SafeTask task;

    TaskExceptionHandler(SafeTask task) {
        this.task = task;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Logger.debug();
        e.getMessage();
    }
}
