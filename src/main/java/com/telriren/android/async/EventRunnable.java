/*
 * Runnable that, when executed, forwards one message string to FMCallback.onEvent, so the event
 * reaches the callback on whichever thread runs it.
 */
package com.telriren.android.async;

import com.telriren.android.shell.inter.FMCallback;

/**
 * 事件透传异步任务
 */
class EventRunnable implements Runnable {
    public final DeviceIdLoader loader;
    public final FMCallback callback;
    public final String message;

    public EventRunnable(DeviceIdLoader loader, FMCallback callback, String message) {
        this.loader = loader;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // A null callback makes run throw NullPointerException.
        callback.onEvent(message);
    }
}
