package lanmevo;

/**
 * Result of a chat SDK login.
 */
public interface LanmeVoLoginCallback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
