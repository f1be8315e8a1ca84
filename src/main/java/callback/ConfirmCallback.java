package callback;

import io.reactivex.annotations.NonNull;

import org.json.JSONObject;

/**
 * What the maintenance order confirmation fragments are told besides their view callbacks: the
 * location step failed, or the order could not be created (the server's code, message and reply).
 */
public interface ConfirmCallback {

    void onLocationError();

    void onCreateOrderError(int code, @NonNull String message, @NonNull JSONObject jsonObject);
}
