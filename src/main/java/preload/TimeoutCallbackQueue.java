/*
 * Fans out one preload result to the callbacks waiting for it, while giving each callback its own
 * deadline. addCallback queues a delayed message on the looper of the supplied handler. If that
 * message fires first, only that callback receives a timeout error and leaves the list. onResult
 * delivers the value or error to every callback still waiting and empties the list.
 */
package preload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.DorteMex.preloader2.Preload2Exception;

import preloader.PreloadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TimeoutCallbackQueue<T> implements PreloadManager.PreloadCallback<T> {

    public List<PreloadManager.PreloadCallback<T>> callbacks = new ArrayList<>();

    public static final int TIMEOUT_WHAT = 100;
    public TimeoutHandler<T> timeoutHandler;
    public long timeoutMillis;

    public class TimeoutHandler<T> extends Handler {

        public TimeoutHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMEOUT_WHAT) {
                if (msg.obj == null)
                    return;
                PreloadManager.PreloadCallback<T> callback = (PreloadManager.PreloadCallback<T>) msg.obj;
                // The timed-out callback gets a null value and an error with code -10000. It is
                // then dropped so that a later onResult does not reach it.
                callback.onResult(null, new Preload2Exception(-10000, "get result timeout"));
                callbacks.remove(callback);
            }
        }
    }

    public TimeoutCallbackQueue(Handler uiHandler, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.timeoutHandler = new TimeoutHandler<T>(uiHandler.getLooper());
    }

    @Override
    public void onResult(final T value, final Preload2Exception e) {
        // Callbacks are removed as they are called, so each is notified at most once. Their queued
        // timeout messages stay until cancelTimeout, cancelTimeoutOnError or removeCallback
        // removes them.
        ListIterator<PreloadManager.PreloadCallback<T>> iterator = callbacks.listIterator();
        while (iterator.hasNext()) {
            PreloadManager.PreloadCallback<T> callback = iterator.next();
            callback.onResult(value, e);
            iterator.remove();
        }
    }

    public void addCallback(final PreloadManager.PreloadCallback<T> callback) {
        // Callbacks already in the list by equals are ignored, so each callback has one entry and
        // one timeout.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
            Message msg = Message.obtain();
            msg.what = TIMEOUT_WHAT;
            msg.obj = callback;
            timeoutHandler.sendMessageDelayed(msg, timeoutMillis);
        }
    }

    public void cancelTimeoutOnError(Preload2Exception e) {
        // Removes the pending timeout messages of all callbacks at once.
        timeoutHandler.removeMessages(TIMEOUT_WHAT);
    }

    public void cancelTimeout(T value) {
        timeoutHandler.removeMessages(TIMEOUT_WHAT);
    }


    public void removeCallback(PreloadManager.PreloadCallback<T> callback) {
        // Any timeout message already queued for this callback is removed too, so it is not
        // called on expiry.
        callbacks.remove(callback);
        timeoutHandler.removeMessages(TIMEOUT_WHAT, callback);
    }


}
