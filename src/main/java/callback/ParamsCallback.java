package callback;

import org.json.JSONObject;

/**
 * Hands the JSON parameters an order request was built with (or the server's answer to it) back to
 * the caller, which keeps it for later use.
 */
public interface ParamsCallback {

    void onResult(JSONObject json);
}
