package app.rx.types;

/**
 * Marker interface for exposing a source.
 *
 */
public interface CompletableSourceProvider {

    /**
     * Returns the source.
     *
     */
    io.reactivex.CompletableSource source();

}
