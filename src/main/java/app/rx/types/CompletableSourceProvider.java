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
    m10.g_2 source();

}
