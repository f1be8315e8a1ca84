package com.dortemex.android.lib.dt.core.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a request made through {@link RequestHelper}: called on the HTTP thread.
 */
public interface HttpCallback {

    /**
     * @param code the HTTP status, or -1 when no answer came (network error) or the answer could
     *             not be read
     */
    void onFailure(int code, String error);

    void onResponse(String body);

    /**
     * Gives the answer as a JSON object; an answer that is not a JSON object is a failure.
     */
    abstract class JsonCallback implements HttpCallback {

        public abstract void onResponse(JSONObject json);

        @Override
        public void onResponse(String body) {
            JSONObject json;
            try {
                json = new JSONObject(body == null ? "" : body);
            } catch (JSONException e) {
                onFailure(-1, e.getMessage());
                return;
            }
            onResponse(json);
        }
    }
}
