package tracker;

import org.json.JSONObject;

/**
 * Reporting hook the host app gives the chat SDK: named events with their properties, and
 * exceptions caught inside the SDK.
 */
public interface TtTracker {

    void onError(Throwable e);

    void track(String eventName, JSONObject properties);
}
