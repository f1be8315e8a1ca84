package listeners;

/**
 * Told once the customer-service session and its caches have been cleared.
 */
public interface ClearCallback {

    void onCleared();
}
