/*
 * Base class for pool tasks. run installs the chosen uncaught-exception handler on the current
 * thread while runTask executes. The byte constructor selects ByteTaskExceptionHandler and the
 * no-argument constructor selects TaskExceptionHandler.
 */
package com.geetest.onelogin.jiyan.device;

public abstract class SafeTask implements Runnable {
    private Thread.UncaughtExceptionHandler exceptionHandler;

    protected SafeTask() {
        exceptionHandler = new TaskExceptionHandler(this);
    }

    protected SafeTask(byte x) {
        exceptionHandler = new ByteTaskExceptionHandler(this);
    }

    protected abstract void runTask();

    @Override
    public void run() {
        Thread.currentThread().setUncaughtExceptionHandler(exceptionHandler);
        runTask();
        // After a normal return, the reset removes this task's handler from the pooled thread
        // before that thread runs other work.
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

}
