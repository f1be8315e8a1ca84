package imcallback;

/**
 * Result of a chat SDK login for one sdk key.
 */
public interface LoginCallback {

    void onSuccess();

    void onFailure(String error);
}
