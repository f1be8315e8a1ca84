package listeners;

import org.json.JSONObject;

/**
 * Receives the tracking events that the customer-service module raises, for the host app's
 * tracker.
 */
public interface EventCallback {

    void onEvent(String event, JSONObject properties);
}
