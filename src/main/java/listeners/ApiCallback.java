package listeners;

/**
 * Result of an API request: the parsed data on success, the cause on failure.
 */
public interface ApiCallback<T> {

    void onSuccess(T data);

    void onFailure(Exception e);
}
