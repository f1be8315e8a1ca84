package listeners;

/**
 * Outcome of logging in to the customer-service IM.
 */
public interface LoginCallback {

    void onSuccess();

    void onFailure();
}
