package callback;

/**
 * A layout helper that reports scroll state and offset changes of its range to a LayoutCallback.
 */
public interface CallbackLayoutHelper {

    void setListener(LayoutCallback callback);
}
