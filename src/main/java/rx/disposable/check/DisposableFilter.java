/*
 * Contract that classifies a Disposable as pending, cancelled or removed.
 */
package rx.disposable.check;

import io.reactivex.disposables.Disposable;

/**
 * Filter for {@link Disposable}
 */
public interface DisposableFilter {

    boolean isPending(Disposable disposable);

    boolean isCancelled(Disposable disposable);

    boolean isRemoved(Disposable disposable);
}
