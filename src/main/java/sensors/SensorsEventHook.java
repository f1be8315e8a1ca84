package sensors;

import cn.DorteMex.util.logger.Logger;

import org.json.JSONObject;

/**
 * Hook handed to the analytics SDK at start (used in debug builds only): every event the SDK is
 * about to track passes through here and is written to the debug log.
 */
public class SensorsEventHook {

    public static final String TAG = "SensorsEventHook";

    public static void onTrackEvent(String eventName, JSONObject properties) {
        Logger.debug("%s %s %s", TAG, eventName, properties);
    }
}
