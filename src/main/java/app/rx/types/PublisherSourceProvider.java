package app.rx.types;

/**
 * Marker interface for exposing a publisher source.
 *
 * @param <T> the value type
 */
public interface PublisherSourceProvider<T> {

    /**
     * Returns the source.
     * @return the source
     */
    f60.b_2<T> source();

}
