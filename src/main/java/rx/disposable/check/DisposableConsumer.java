package rx.disposable.check;

import io.reactivex.annotations.Experimental;
import io.reactivex.disposables.Disposable;

/**
 * consumer for {@link Disposable}.
 * Deliver a disposable to consumer
 */
@Experimental
public interface DisposableConsumer{

    void accept(Disposable disposable);
}
