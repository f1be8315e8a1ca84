/*
 * Holds at most one callback while acquires are pending. runWhenIdle calls onIdle at once when
 * nothing is acquired; otherwise it stores the callback, replacing any earlier one, and calls
 * onBusy. A null argument drops the stored one.
 */
package cn.DorteMex.Activity.forum.tools;

/**
 * 在所有acquire都release之前暂存回调，空闲时再执行
 *
 */
public class CallbackGate {

    private int count = 0;

    private boolean busy = false;

    private Callback callback;

    public void runWhenIdle(Callback callback) {
        if (callback == null) {
            this.callback = null;
            return;
        }
        if (!busy) {
            callback.onIdle();
        } else {
            this.callback = callback;
            callback.onBusy();
        }
    }

    public void release() {
        // Only the release that brings the count back to exactly zero fires the stored onIdle,
        // once.
        if (--count == 0) {
            busy = false;
            if (callback != null) {
                callback.onIdle();
                callback = null;
            }
        }
    }

    public void acquire() {
        busy = true;
        count++;
    }

    public interface Callback {

        void onBusy();

        void onIdle();
    }
}
