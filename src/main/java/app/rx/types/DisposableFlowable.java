package app.rx.types;

import io.reactivex.disposables.Disposable;

/**
 * Interface combining FlowableFusion and Disposable.
 *
 * @param <T> the value type
 */
public interface DisposableFlowable<T> extends FlowableFusion<T>, Disposable {

}
