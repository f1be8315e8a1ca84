package com.telriren.android.async.executor.task;

public interface Invocable {
    Object execute() throws Throwable;
}
