/*
 * Result callback with three outcomes: success, an intermediate status with a message, or an error
 * code and message.
 */
package callback2;

public interface ResultCallback2 {
    void onSuccess();

    void onStatus(int status, String message);

    void onError(int errorCode, String errorMessage);
}
