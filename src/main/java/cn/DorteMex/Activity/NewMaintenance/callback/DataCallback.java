package cn.DorteMex.Activity.NewMaintenance.callback;

/**
 * Result of a car request: onSuccess with the reply data, or onFailure with the server or error
 * message (may be null).
 */
public interface DataCallback<T> {

    void onSuccess(T data);

    void onFailure(String message);
}
