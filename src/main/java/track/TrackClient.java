/*
 * Tracking client that records nothing: the constructor keeps no Context, configure ignores its
 * arguments, and send only tells a non-null callback that the event was intercepted.
 */
package track;

import android.content.Context;

import org.json.JSONObject;

public class TrackClient implements TrackCallback {

    public TrackClient(Context context) {
    }

    @Override
    public void configure(InterceptCallback callback, boolean delete) {

    }

    @Override
    public void send(String event, JSONObject data, InterceptCallback callback) {
        if(callback != null) {
            callback.onResult(true);
        }
    }
}
