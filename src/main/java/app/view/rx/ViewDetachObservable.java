/*
 * Turns a View's detach-from-window events into an RxJava stream. Each detach emits the shared
 * DETACH_SIGNAL object, attach events emit nothing, and disposing the subscription unregisters the
 * listener.
 */
package app.view.rx;

import android.view.View;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.MainThreadDisposable;

/**
 * 监听view的detach事件
 */
public final class ViewDetachObservable implements ObservableOnSubscribe<Object> {
    public static final Object DETACH_SIGNAL = new Object();
    public final View view;

    public ViewDetachObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> observer) throws Exception {
        MainThreadDisposable.assertMainThread();
        final ViewDetachListener listener = new ViewDetachListener(observer);
        // The disposable is set before the listener is registered, so disposing the subscription
        // removes the listener from the view.
        observer.setDisposable(listener);
        view.addOnAttachStateChangeListener(listener);
    }

    public class ViewDetachListener extends MainThreadDisposable implements View.OnAttachStateChangeListener {
        public final ObservableEmitter<Object> observer;
        public ViewDetachListener(ObservableEmitter<Object> observer) {
            this.observer = observer;
        }

        @Override public void onViewAttachedToWindow(View v) {
        }

        /**
         * Detach does not complete the stream, so a view that is detached, reattached and detached
         * again emits twice.
         */
        @Override public void onViewDetachedFromWindow(View v) {
            observer.onNext(DETACH_SIGNAL);
        }

        @Override public void onDispose() {
            view.removeOnAttachStateChangeListener(this);
        }
    }
}
