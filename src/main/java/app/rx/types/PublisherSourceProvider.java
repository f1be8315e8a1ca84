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
    org.reactivestreams.Publisher<T> source();

}
