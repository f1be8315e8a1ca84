/*
 * Base for disposables whose cleanup must run on the Android main thread. Subclasses implement
 * onDispose, and assertMainThread lets them check the calling thread.
 */
package rx;

import android.os.Looper;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

import scheduler.MainScheduler;

// Runs onDispose once, always on the main thread.
public abstract class MainThreadDisposable implements Disposable {

    public final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    @Override
    public final void dispose() {
        // compareAndSet admits only the first caller, even across threads, so repeated or racing
        // dispose calls run onDispose at most once.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                // Off the main thread, onDispose is posted to run later, so isDisposed already
                // returns true before the cleanup has run.
                MainScheduler.getInstance().post(new Runnable() {
                    @Override public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    public abstract void onDispose();

    public static void assertMainThread() {
        // Throws IllegalStateException naming the current thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the main thread but was "
                    + Thread.currentThread().getName());
        }
    }
}
