/*
 * Receives a request's response body as text, or a failure status and message.
 */
package app.download;

/**
 * Desc：String
 */
public interface StringCallback {
    void onSuccess(String resString);
    void onFailure(int httpStatus, String errorMsg);
}
