package cn.dortemex.gohttp.request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Keeps the running calls of each request adapter, so that a screen can cancel its calls when
 * it closes.
 */
public final class RequestManager {

    private static final Map<Class<?>, List<Call>> CALLS = new HashMap<>();

    private RequestManager() {
    }

    public static synchronized void add(Class<?> adapter, Call call) {
        if (adapter == null || call == null) {
            return;
        }
        List<Call> calls = CALLS.get(adapter);
        if (calls == null) {
            calls = new ArrayList<>();
            CALLS.put(adapter, calls);
        }
        Iterator<Call> iterator = calls.iterator();
        while (iterator.hasNext()) {
            Call old = iterator.next();
            if (old.isExecuted() && (old.isCanceled())) {
                iterator.remove();
            }
        }
        calls.add(call);
    }

    /**
     * Cancels every call started through the adapter.
     */
    public static synchronized void clear(Class<?> adapter) {
        List<Call> calls = CALLS.remove(adapter);
        if (calls == null) {
            return;
        }
        for (Call call : calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
