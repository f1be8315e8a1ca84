/*
 * Sink for named events with JSON properties and for caught exceptions.
 */
package callback2;

import org.json.JSONObject;

public interface ErrorTracker {

    void track(String eventName, JSONObject properties);

    void onException(Throwable exception);
}
