package app.analytics.dispatch;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 事件分发器：收下神策 SDK 产生的每条事件，交给注册的监听者。
 * 开启自动 flush 后事件先排队，按固定间隔成批交出；否则每条事件立即交出。
 */
public class EventDispatcher {

    private static final String TAG = "EventDispatcher";
    /** 自动 flush 的间隔（秒） */
    private static final long FLUSH_INTERVAL_SECONDS = 15;

    /**
     * 接收分发出的事件
     */
    public interface EventListener {
        void onEvents(List<JSONObject> events);
    }

    private static volatile EventDispatcher instance;

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<JSONObject> pending = new ArrayList<>();
    private ScheduledExecutorService flushExecutor;

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    public void addListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(JSONObject event) {
        if (event == null) {
            return;
        }
        boolean queued;
        synchronized (this) {
            queued = flushExecutor != null;
            if (queued) {
                pending.add(event);
            }
        }
        if (!queued) {
            List<JSONObject> one = new ArrayList<>();
            one.add(event);
            deliver(one);
        }
    }

    /**
     * 开启自动 flush：之后的事件排队，每隔一段时间成批交给监听者。重复调用无效。
     */
    public synchronized void startAutoFlush() {
        if (flushExecutor != null) {
            return;
        }
        flushExecutor = Executors.newSingleThreadScheduledExecutor();
        flushExecutor.scheduleWithFixedDelay(this::flush, FLUSH_INTERVAL_SECONDS, FLUSH_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * 立即交出排队中的事件
     */
    public void flush() {
        List<JSONObject> events;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            events = new ArrayList<>(pending);
            pending.clear();
        }
        deliver(events);
    }

    private void deliver(List<JSONObject> events) {
        for (EventListener listener : listeners) {
            try {
                listener.onEvents(events);
            } catch (Exception e) {
                Log.e(TAG, "deliver: " + e.getMessage());
            }
        }
    }
}
