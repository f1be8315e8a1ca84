package disposer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Shared holder of pending request subscriptions; clear() disposes every one it holds, so a screen
 * going away drops the requests it started.
 */
public class RequestDisposer {

    private static volatile RequestDisposer instance;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private RequestDisposer() {
    }

    public static RequestDisposer getInstance() {
        if (instance == null) {
            synchronized (RequestDisposer.class) {
                if (instance == null) {
                    instance = new RequestDisposer();
                }
            }
        }
        return instance;
    }

    /** Holds the subscription of a pending request until clear() or remove(). */
    public void add(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /** Disposes and drops one held subscription. */
    public void remove(Disposable disposable) {
        if (disposable != null) {
            disposables.remove(disposable);
        }
    }

    /** Disposes every held subscription; the holder stays usable. */
    public void clear() {
        disposables.clear();
    }
}
