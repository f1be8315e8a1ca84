package app.rx.types;

import java.util.concurrent.Callable;

/**
 * A callable variant that has a non-throwing call() method.
 *
 * @param <T> the value type
 */
public interface ValueCallable<T> extends Callable<T> {

    @Override
    T call();
}
