package eventcenter;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process event center for the start tasks: {@link #post} hands the bundle to the listeners
 * registered for the bundle's int "key" (a start task id such as 13, 15 or 24).
 */
public class EventCenter {

    public static final String KEY = "key";

    public interface Listener {
        void onEvent(Context context, Bundle bundle);
    }

    private static final Map<Integer, List<Listener>> LISTENERS = new HashMap<>();

    public static synchronized void register(int key, Listener listener) {
        if (listener == null) {
            return;
        }
        List<Listener> list = LISTENERS.get(key);
        if (list == null) {
            list = new ArrayList<>();
            LISTENERS.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized void unregister(int key, Listener listener) {
        List<Listener> list = LISTENERS.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static void post(Context context, Bundle bundle) {
        if (bundle == null || !bundle.containsKey(KEY)) {
            return;
        }
        List<Listener> copy;
        synchronized (EventCenter.class) {
            List<Listener> list = LISTENERS.get(bundle.getInt(KEY));
            if (list == null || list.isEmpty()) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (Listener listener : copy) {
            listener.onEvent(context, bundle);
        }
    }
}
