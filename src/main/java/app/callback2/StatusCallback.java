/*
 * Reports an operation's success, or failure with an error message.
 */
package app.callback2;

/**
 * 回调功能
 */
public interface StatusCallback {
    void onSuccess();
    void onError(String error);
}
