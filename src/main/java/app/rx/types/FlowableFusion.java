package app.rx.types;

/**
 * Queue that can negotiate a fusion mode.
 *
 * @param <T> the value type
 */
public interface FlowableFusion<T> extends SimpleQueue<T> {

    /**
     * Request the given fusion mode.
     *
     * @param mode the fusion mode
     * @return the supported mode
     */
    int requestFusion(int mode);

    // fusion mode flags
    int NONE = 0;

    int SYNC = 1;

    int ASYNC = 2;

    int ANY = 3;

    int BOUNDARY = 4;
}
