package app.rx.types;

import io.reactivex.annotations.Nullable;

/**
 * A SimpleQueue whose poll() does not throw.
 *
 * @param <T> the value type
 */
public interface PollableQueue<T> extends SimpleQueue<T> {

    @Override
    @Nullable
    T poll();
}
