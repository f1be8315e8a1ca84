package callback;

/**
 * Result of an asynchronous request: the data on success, a message to show on failure.
 */
public interface ResultCallback2<T> {

    void onSuccess(T data);

    void onFailure(String message);

}
