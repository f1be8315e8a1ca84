package app.rx.types;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

/**
 * Simplified queue-like interface with
 * {@link #offer}, {@link #poll}, {@link #isEmpty} and {@link #clear}.
 *
 * @param <T> the element type of the queue.
 */
public interface SimpleQueue<T> {
    /**
     * Tries to add the given {@code T} value.
     *
     * @param value the object/value to add to the queue
     * @return true if successful
     */
    boolean offer(@NonNull T value);

    /**
     * A variant of {@link #offer} with two values.
     *
     * @param v1 the first object/value to be added
     * @param v2 the second object/value to be added
     * @return true if successful
     */
    boolean offer(@NonNull T v1, @NonNull T v2);

    /**
     * Retrieves and removes the head of this queue, or returns {@code null} if this queue is empty.
     * @return the head of this queue, or {@code null} if this queue is empty
     * @throws Exception on error
     */
    @Nullable
    T poll() throws Exception;

    /**
     * @return true if this queue is empty
     */
    boolean isEmpty();

    /**
     * Removes all enqueued items from this queue.
     */
    void clear();
}
